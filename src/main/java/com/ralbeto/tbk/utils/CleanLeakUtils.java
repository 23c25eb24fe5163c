/*
 * Clears references that the system input method manager keeps to views of a given context, so
 * that context can be released. It reads three fields of the manager by reflection in a fixed
 * order and nulls each one whose view was created with exactly that context. Failures are printed
 * per field, and the loop goes on to the next field.
 */
package com.ralbeto.tbk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class CleanLeakUtils {

    /**
     * @param destContext 需要修复的Activity或Fragment的context
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) return;
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        //输入法使用的3个变量
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        for (String param : arr) {
            try {
                // getDeclaredField looks only at the manager's runtime class, so a field that
                // class does not declare throws and is caught below.
                field = imm.getClass().getDeclaredField(param);
                if (!field.isAccessible()) field.setAccessible(true);
                //获取这 3 个变量实例
                Object obj_get = field.get(imm);
                //obj_get 为该对象，且不为空
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // v_get 属于当前的 Activity／Fragment 时，把该字段置空，断开 IMM 对它的引用；否则停止处理
                    if (v_get.getContext() == destContext) {
                        field.set(imm, null);
                    } else return;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
