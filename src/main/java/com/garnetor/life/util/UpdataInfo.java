package com.garnetor.life.util;

/**
 * 版本更新信息
 */
public class UpdataInfo {

}
