package com.ralbeto.tbk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class MultiDexUtils {
    private static final String KEY_DEX_NUMBER = "dex.number";
    private static final String PREFS_FILE = "multidex.version";
    /**
     * Resolved under the app data directory.
     */
    private static final String SECONDARY_FOLDER_NAME = "code_cache" + File.separator + "secondary-dexes";
    private static final String EXTRACTED_NAME_EXT = ".classes";
    private static final String EXTRACTED_SUFFIX = ".zip";

    @SuppressWarnings("deprecation")
    private SharedPreferences getMultiDexPreferences(Context context) {
        return context.getSharedPreferences(PREFS_FILE,
                Build.VERSION.SDK_INT < 11 ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
    }

    /**
     * Get the list of dex files in the main source path, as well as all
     * secondary dexes.
     */
    public List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);

        List<String> sourcePaths = new ArrayList<String>();
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path

        //the prefix of extracted file, ie: test.classes
        String extractedFilePrefix = sourceApk.getName() + EXTRACTED_NAME_EXT;

        // Defaults to 1, giving only the APK path.
        int totalDexNumber = getMultiDexPreferences(context).getInt(KEY_DEX_NUMBER, 1);

        //add the following secondary dex files, ie: test.classes2.zip, test.classes3.zip...
        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
            File extractedFile = new File(dexDir, fileName);
            if (extractedFile.isFile()) {
                sourcePaths.add(extractedFile.getAbsolutePath());
            } else {
                throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
            }
        }

        return sourcePaths;
    }

    /**
     * Get a list of dex classes, use to find the loaded external dex classes.
     */
    public List<String> getExternalDexClasses(Context context) throws PackageManager.NameNotFoundException, IOException {
        List<String> sourcePaths = getSourcePaths(context);

        // Returns null, not an empty list, when there are no secondary dexes.
        if (sourcePaths.size() <= 1) {
            return null; //no secondary dex files
        }
        sourcePaths.remove(0); //remove the default apk path

        List<String> classes = new ArrayList<String>();
        for (String path : sourcePaths) {
            try {
                DexFile dexFile;
                if (path.endsWith(EXTRACTED_SUFFIX)) {
                    // Extracted zips are opened through loadDex, which needs an output path for
                    // the optimized file. It is written next to the zip with a ".tmp" suffix.
                    dexFile = DexFile.loadDex(path, path + ".tmp", 0);
                } else {
                    dexFile = new DexFile(path);
                }
                Enumeration<String> dexEntries = dexFile.entries();
                while (dexEntries.hasMoreElements()) {
                    classes.add(dexEntries.nextElement());
                }
            } catch (IOException e) {
                // The original exception is replaced, so only the path is reported.
                throw new IOException("Error at loading dex file '" + path + "'");
            }
        }
        return classes;
    }

    /**
     * Get the loaded external dex classes, use to check whether the external
     * dexes files are installed.
     *
     * @return a list of class file paths which has be loaded
     */
    public List<String> getLoadedExternalDexClasses(Context context) {
        try {
            List<String> classes = getExternalDexClasses(context);
            if (classes == null || classes.isEmpty()) {
                return null;
            }
            List<String> loadedClasses = new ArrayList<String>();
            // findLoadedClass is protected on ClassLoader, so it is reached through reflection.
            Method findLoadedClass = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            findLoadedClass.setAccessible(true);
            ClassLoader classLoader = context.getClassLoader();
            Object foundClass;
            for (String className : classes) {
                foundClass = findLoadedClass.invoke(classLoader, className);
                if (foundClass != null) {
                    //class found, indicate the dex file has been loaded
                    loadedClasses.add(className.replaceAll("\\.", "/").replaceAll("$", ".class"));
                }
            }
            return loadedClasses;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * List to string, separated by '\n'.
     */
    public static String listToString(List<String> list) {
        // A null list gives null, and an empty list gives "".
        if (list == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        boolean firstLine = true;

        for (String line : list) {
            if (firstLine) {
                firstLine = false;
            } else {
                result.append("\n");
            }
            result.append(line);
        }

        return result.toString();
    }
}
