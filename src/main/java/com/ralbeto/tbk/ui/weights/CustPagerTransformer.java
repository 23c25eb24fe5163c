package com.ralbeto.tbk.ui.weights;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 海报卡片切换效果：当前页原大，两侧页缩小到 MIN_SCALE 并向中间靠拢 maxTranslateX，露出相邻卡片的边缘。
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    private final float maxTranslateX;

    public CustPagerTransformer(Context context) {
        // 15dp pulled towards the centre at one page away.
        maxTranslateX = 15 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamping makes pages beyond one step look like pages one step away. At position 0.5 the
        // scale is 0.925 and the alpha 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
        // Pages on the left move right and pages on the right move left.
        float direction = position < 0 ? 1f : -1f;
        // At position 0 the offset is 0, so the current page never moves.
        page.setTranslationX(direction * maxTranslateX * offset);
    }
}
