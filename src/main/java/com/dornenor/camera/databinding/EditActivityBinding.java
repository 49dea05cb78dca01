/*
 * Holds typed references to the edit screen's views as public final fields, plus a protected slot
 * for an EditViewModel. The constructor only stores the views it is given and passes the binding
 * component, root and observable slot count to ViewDataBinding. A concrete subclass has to supply
 * every view and do the actual binding work.
 */
package com.dornenor.camera.databinding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.widget.CustomViewPager;

/**
 * Abstract, so it is only created through a subclass.
 */
public abstract class EditActivityBinding extends ViewDataBinding {

  public final FrameLayout contentFrame;

  public final RelativeLayout headerLayout;

  public final GLSurfaceView glSurface;

  public final ImageView leftImage;

  public final ImageView centerImage;

  public final ImageView rightImage;

  public final ProgressBar progressBar;

  public final RadioButton tabFirst;

  public final RadioButton tabSecond;

  public final RadioButton tabThird;

  public final RadioButton tabFourth;

  public final RadioGroup tabGroup;

  public final CustomViewPager viewPager;

  public final RelativeLayout bottomLayout;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass sets it.
   */
  protected com.dornenor.camera.ui.edit.EditViewModel mViewModel;

  /**
   * The view arguments are stored as given. A null argument leaves the matching public field null.
   */
  protected EditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, RelativeLayout headerLayout, GLSurfaceView glSurface,
      ImageView leftImage, ImageView centerImage, ImageView rightImage, ProgressBar progressBar,
      RadioButton tabFirst, RadioButton tabSecond, RadioButton tabThird, RadioButton tabFourth,
      RadioGroup tabGroup, CustomViewPager viewPager, RelativeLayout bottomLayout) {
    // _localFieldCount fixes how many observable slots ViewDataBinding reserves for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Field assignments follow the parameter order, so a subclass must pass views in exactly this
    // sequence.
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.glSurface = glSurface;
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.progressBar = progressBar;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
  }
}
