package com.mylibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the outside MyLib library: creating it starts an HTTP GET of url off the main
 * thread, then hands the body to onSuccess, or an error text to onFail, on the main thread.
 */
public class MyLib {
    /**
     * Told how the request ended.
     */
    public interface MyListener {
        void onFail(String result);

        void onSuccess(String result);
    }

    /**
     * The third argument is kept as the caller gives it; its caller shows no use for it.
     */
    public MyLib(Context context, final String url, String param, final MyListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try {
                        int code = connection.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            body = read(connection.getInputStream());
                        } else {
                            error = "HTTP " + code;
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    error = e.toString();
                }
                final boolean ok = error == null;
                final String result = ok ? body : error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
