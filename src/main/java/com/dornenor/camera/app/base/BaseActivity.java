package com.dornenor.camera.app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the gallery-picker screens (album2), which set their own content view; they use nothing
 * beyond AppCompatActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
