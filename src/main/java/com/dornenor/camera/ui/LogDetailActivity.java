/*
 * Shows the contents of one track log file; the path comes from the "filePath" extra set by
 * LogActivity.
 */
package com.dornenor.camera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnero.sensors.SensorsTrackerFactory;
import com.dornenor.camera.R;

public class LogDetailActivity extends AppCompatActivity {
    private TextView fileContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_detail);

        fileContent = findViewById(R.id.tv_file_content);
        Intent intent = getIntent();
        String filePath = intent.getStringExtra("filePath");
        // The tracker logger reads the content for this path, and its result is shown as-is.
        String content = SensorsTrackerFactory.getSensorsTracker().getTrackLogger().getTrackLogDetail(filePath);
        fileContent.setText(content);
    }
}
