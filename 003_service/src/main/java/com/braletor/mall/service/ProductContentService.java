package com.braletor.mall.service;

/**
 * The content (chapters and pages) of content products.
 */
public interface ProductContentService {
}
