package com.lw.baselibrary.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的应用模块：Glide 的注解处理器由它生成 {@code GlideApp}（同一包）
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * 不再解析 manifest 中的旧式 GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
