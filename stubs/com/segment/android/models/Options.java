/*
 * Stand-in for the old Segment library's Options (com.segment.android), which no registry here
 * serves: the per-call options a track call may carry. The code only passes it along, so it holds
 * nothing.
 */
package com.segment.android.models;

public class Options {
}
