package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's messenger (io.flutter.plugin.common.BinaryMessenger): keeps the method
 * handler that the Android side sets on each channel name.
 */
public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
}
