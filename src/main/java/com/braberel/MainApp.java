package com.braberel; public class MainApp extends android.app.Application { public static String EYE_KEY; }
