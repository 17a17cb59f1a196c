package com.qw.coldplay.mvp.model.mine;

/**
 * The ad task of the mine screen. No field of it is read yet.
 */
public class AdTaskModel {
}
