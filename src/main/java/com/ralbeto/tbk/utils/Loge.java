/*
 * Debug logging helpers that, as written, produce almost no output: the single-value log overloads
 * are empty, the varargs ones only forward to them, and logi writes only for null. isNull also
 * serves as an emptiness check. saveAsLog writes text to a file on a background thread.
 */
package com.ralbeto.tbk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Loge {

    /**
     * Treats null, an empty string form and the literal text "null" as empty. If toString throws,
     * the object also counts as empty.
     */
    public static final boolean isNull(Object obj) {
        try {
            if (obj == null) {
                log("空值");
                return true;
            } else if (obj.toString().length() == 0) {
                log("空字符");
                return true;
            } else if (obj.toString().equals("null")) {
                log("null字符");
                return true;
            }

        } catch (Exception e) {
            return true;
        }
        return false;
    }

    // 单值日志输出均为空操作
    public static final void log(long info) {
    }

    public static final void log(int info) {
    }

    public static final void log(double info) {
    }


    /**
     * Each element resolves to the empty log(Object) overload, so nothing is written.
     */
    public static final void log(Object... objs) {
        try {
            if (objs == null) {
                log("objs is null");
            } else {
                for (Object o : objs) {
                    if (isNull(objs)) return;
                    log(o);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each element resolves to the empty log(String) overload, as does the message for a null
     * array.
     */
    public static final void log(String... objs) {
        try {
            if (objs == null) {
                log("objs is null");
            } else {
                for (String o : objs) {
                    if (isNull(objs)) return;
                    log(o);
                }
            }
        } catch (Exception e) {
        }
    }

    public static final void log(Object info) {
    }

    public static final void log(String info) {
    }

    public static void logi(String info) {
        // 仅在值为 null 时输出
        if (info == null) {
            try {
                Log.i(Constant.TBK_TAG, "null");
            } catch (Exception e) {
            }
        }
    }

    public static final void log(List<?> infos) {
    }

    /**
     * Returns at once. The thread writes json to fileName + ".txt" at the external storage root,
     * replacing any existing file, using the platform default charset.
     */
    public static final void saveAsLog(final String json, final String fileName) {
        try {
            new Thread() {
                @Override
                public void run() {
                    FileOutputStream fileOutputStream = null;
                    try {
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        filePath = filePath + "/" + fileName + ".txt";
                        File file = new File(filePath);
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(json.getBytes());
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is still null when opening the file failed, so it is closed
                        // only if it was created.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        } catch (Exception e) {

        }
    }
}
