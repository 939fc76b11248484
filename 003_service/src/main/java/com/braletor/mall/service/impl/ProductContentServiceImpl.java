/*
 * A Spring service bean for the ProductContentService interface that declares no members of its
 * own.
 */
package com.braletor.mall.service.impl;

import com.braletor.mall.service.ProductContentService;

import org.springframework.stereotype.Service;

@Service
public class ProductContentServiceImpl implements ProductContentService {
}
