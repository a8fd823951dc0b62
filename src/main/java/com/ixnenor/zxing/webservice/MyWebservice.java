package com.ixnenor.zxing.webservice;

// webService的默认调用类
public class MyWebservice {
}
