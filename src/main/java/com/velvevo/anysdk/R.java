package com.velvevo.anysdk;

public final class R {
}
