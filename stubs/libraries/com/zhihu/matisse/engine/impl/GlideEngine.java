package com.zhihu.matisse.engine.impl;

/**
 * Stands in for Matisse's GlideEngine: taken as passed; the system picker draws its own thumbnails.
 */
public class GlideEngine {
}
