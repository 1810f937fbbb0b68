package com.alnetix.game.message;

/**
 * 信息基类
 * 
 * */
public class BaseMessage  {
}
