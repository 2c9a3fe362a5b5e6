package com.a.a;

/**
 * Stand-in for the crash-reporting SDK's kit handed to b.a.a.a.f.a; it has no behaviour.
 */
public class a_2 {
}
