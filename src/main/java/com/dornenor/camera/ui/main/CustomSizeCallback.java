/*
 * Turns a width and height the user typed, in millimetres when mode is 0 and in pixels otherwise,
 * into a custom IDSize. It fills both unit labels, writes the pixel size and the IDSize into
 * EditStateManager, then asks MainFragment to start the photo flow.
 */
package com.dornenor.camera.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.edit.EditStateManager;

import java.util.ArrayList;

    class CustomSizeCallback implements Function0<Unit> {
    final MainFragment fragment;
        /**
         * 0 means width and height are millimetres; any other value means pixels.
         */
        final int mode;
        final int width,height;


        CustomSizeCallback(MainFragment mainFragment, int mode, int width, int height) {
            this.fragment = mainFragment;
            this.mode = mode;this.width = width;this.height = height;
        }

        @Override
        public Unit invoke() {
            ArrayList<String> colors = new ArrayList<String>();
            colors.add("白");
            colors.add("蓝");
            colors.add("红");
            colors.add("蓝色渐变");
            colors.add("红色渐变");
            colors.add("灰色渐变");
            colors.add("藏青");
            colors.add("墨绿");
            colors.add("雾霾蓝");
            colors.add("香槟色");
            colors.add("朱红");
            // Reset comes first so the values written below are the ones left in the shared edit
            // state.
            EditStateManager.getInstance().resetAll();
            String sizeMm;
            String sizePx;
            // 11.811 px per mm (300 dpi)
            if (this.mode == 0) {
                sizeMm = new StringBuilder().append(this.width).append("*").append(this.height).append(" mm").toString();
                // Example: 35*45 mm gives round(413.385)=413 and round(531.495)=531, so the label
                // is "413*531 px".
                sizePx = new StringBuilder().append(Math.round((float)this.width * 11.811F)).append("*").append(Math.round((float)this.height * 11.811F)).append(" px").toString();
                EditStateManager.getInstance().setResultCode(Math.round((float)this.height * 11.811F));
                EditStateManager.getInstance().setFlag(Math.round((float)this.width * 11.811F));
            } else {
                // Example: 413*531 px gives round(34.97)=35 and round(44.96)=45, so the label is
                // "35*45 mm".
                sizeMm = new StringBuilder().append(Math.round(this.width / 11.811F)).append("*").append(Math.round(this.height / 11.811F)).append(" mm").toString();
                sizePx = new StringBuilder().append(this.width).append("*").append(this.height).append(" px").toString();
                EditStateManager.getInstance().setResultCode(this.height);
                EditStateManager.getInstance().setFlag(this.width);
            }
            IDSize idSize = new IDSize(colors,"0",Integer.toString(5),sizePx,"",sizeMm,new ArrayList(),"自定义尺寸","");
            // Only the unit the user entered is stored as numbers; the other unit exists only in
            // the label strings.
            if (this.mode == 0) {
                idSize.setHeight_mm(this.height);
                idSize.setWidth_mm(this.width);
            } else {
                idSize.setHeight(this.height);
                idSize.setWidth(this.width);
            }
            EditStateManager.getInstance().setIdSize(idSize);
            this.fragment.checkToMakePhotos(idSize);
            return null;
        }
    }
