/*
 * Lists the sensors tracker's log files in a ListView and opens the tapped file in
 * LogDetailActivity, passing its absolute path in the "filePath" extra.
 */
package com.dornenor.camera.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnero.sensors.SensorsTrackerFactory;
import com.dornenor.camera.R;

import java.io.File;

public class LogActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private LogFileAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        listView = findViewById(R.id.lv_log_file_list);
        // The file array is read once when the screen is created; files logged later appear only
        // after the screen is created again.
        adapter = new LogFileAdapter(this, SensorsTrackerFactory.getSensorsTracker().getTrackLogger().getTrackLog());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list position indexes the same array the adapter was built from.
        File file = adapter.getItem(position);
        Intent intent = new Intent(this, LogDetailActivity.class);
        intent.putExtra("filePath", file.getAbsolutePath());
        startActivity(intent);
    }


    /**
     * Adapter over a fixed array of files; the item id is just the position, and each row shows
     * only the file name.
     */
    private class LogFileAdapter extends BaseAdapter {
        private Context context;
        private File[] files;

        public LogFileAdapter(Context context, File[] files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public File getItem(int i) {
            return files[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated with no parent on every call and shows the file name only.
            View rootView = LayoutInflater.from(context).inflate(R.layout.sensordata_log_file_adapter, null);
            TextView fileName = rootView.findViewById(R.id.tv_log_file_name);
            fileName.setText(files[i].getName());
            return rootView;
        }
    }
}
