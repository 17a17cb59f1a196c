package com.qw.coldplay.mvp.model.mine;

/**
 * A game of the mine screen. No field of it is read yet.
 */
public class GameModel {
}
