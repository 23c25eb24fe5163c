package com.ralbeto.tbk.bean;

/**
 * Share settings of the WeChat event.
 */
public class WXShareBean {
}
