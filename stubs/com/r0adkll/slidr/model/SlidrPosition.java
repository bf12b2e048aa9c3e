// Stand-in for Slidr's SlidrPosition: the edge a swipe starts from.
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    LEFT
}
