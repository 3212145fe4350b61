/*
 * Subclasses the support FileProvider with no added code, so it behaves exactly as FileProvider
 * under its own class name.
 */
package com.valletix.sports.activity;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
