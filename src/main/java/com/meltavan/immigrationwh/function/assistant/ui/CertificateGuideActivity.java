package com.meltavan.immigrationwh.function.assistant.ui;

/**
 * 证件指南列表页面
 */
public class CertificateGuideActivity {
}
