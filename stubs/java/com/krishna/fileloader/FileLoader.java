// Stand-in for the FileLoader library (com.krishna.fileloader), which no registry serves here.
// Downloads the URI with OkHttp into the directory asked for and answers on the main thread.
package com.krishna.fileloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileLoader {
    public static final int DIR_INTERNAL = 1;
    public static final int DIR_CACHE = 2;
    public static final int DIR_EXTERNAL_PRIVATE = 3;
    public static final int DIR_EXTERNAL_PUBLIC = 4;

    private final Context context;
    private String uri;
    private String directoryName = "";
    private int directoryType = DIR_INTERNAL;

    private FileLoader(Context context) {
        this.context = context;
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String uri) {
        this.uri = uri;
        return this;
    }

    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        return this;
    }

    public void asFile(FileRequestListener<File> listener) {
        final FileLoadRequest request = new FileLoadRequest(uri, directoryName, directoryType);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File dir = directory();
                if (!dir.exists()) dir.mkdirs();
                String name = uri.substring(uri.lastIndexOf('/') + 1);
                int query = name.indexOf('?');
                if (query >= 0) name = name.substring(0, query);
                File file = new File(dir, name);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(uri).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IllegalStateException("Download failed: " + response.code());
                    }
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    }
                }
                FileResponse<File> fileResponse = new FileResponse<>(file);
                main.post(() -> listener.onLoad(request, fileResponse));
            } catch (Exception e) {
                main.post(() -> listener.onError(request, e));
            }
        }).start();
    }

    private File directory() {
        switch (directoryType) {
            case DIR_CACHE:
                return new File(context.getCacheDir(), directoryName);
            case DIR_EXTERNAL_PRIVATE:
                return context.getExternalFilesDir(directoryName);
            case DIR_EXTERNAL_PUBLIC:
                return Environment.getExternalStoragePublicDirectory(directoryName);
            default:
                return new File(context.getFilesDir(), directoryName);
        }
    }
}
