package com.qw.coldplay.mvp.model.home;

/**
 * Home header data. No field of it is read yet.
 */
public class HomeHeaderModel {
}
