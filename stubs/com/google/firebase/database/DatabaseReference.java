// Stand-in for the Firebase Realtime Database (a server, not served by Maven Central): the root of
// the JSON tree in a local file, delivered to value listeners on the main thread after the call
// returns unless it was removed first; a file that can't be read or parsed cancels the listener.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    /** Listeners whose answer is still on its way; the file's tree doesn't change after that. */
    private static final List<ValueEventListener> waiting = new ArrayList<>();

    private final String file;

    DatabaseReference(String file) {
        this.file = file;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        waiting.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!waiting.remove(listener)) return;
                JSONObject root;
                try {
                    root = file == null || !new File(file).exists() ? new JSONObject() : new JSONObject(read(file));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                listener.onDataChange(new DataSnapshot(root));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        waiting.remove(listener);
    }

    private static String read(String file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
