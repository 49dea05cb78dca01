/*
 * Builds styled text in which chosen pieces open a web page when tapped, then puts it on a
 * TextView. Plain text and links are added in order through append and addLink into one
 * SpannableStringBuilder. applyTo hands the result to the view together with the link movement
 * method.
 */
package com.dornenor.camera.widget;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.WebViewActivity;

/**
 * 用于处理链接文本的协议
 */
public class LinkTextBuilder {
    SpannableStringBuilder builder = new SpannableStringBuilder();

    public static LinkTextBuilder create() {
        return new LinkTextBuilder();
    }

    public void applyTo(TextView view) {
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(builder);
    }

    public LinkTextBuilder addLink(CharSequence text, String title, String url) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole piece; its end is exclusive, so text appended afterwards does
        // not join the link.
        spannableString.setSpan(new LinkSpan(title, url), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return this;
    }

    public LinkTextBuilder append(CharSequence text) {
        builder.append(text);
        return this;
    }

    private static class LinkSpan extends ClickableSpan {
        String title;
        String url;

        public LinkSpan(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            Router.get().goActivity(widget.getContext(), WebViewActivity.class, new WebConfig(title, url));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link colour from super but drops the underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
