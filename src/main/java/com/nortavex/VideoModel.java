package com.nortavex;

/**
 * A training video of an online training. The screen keeps an empty list of them; the videos it shows come
 * as NameAndIdModel rows (VideoAdapter).
 */
public class VideoModel {
}
