package com.ralbeto.tbk.bean;

/**
 * A grid entry of TopOtherBean; no screen reads its contents.
 */
public class TopOtherGridBean {
}
