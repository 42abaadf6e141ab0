// Stand-in for Umeng's app-update SDK: an update check's answer. The stand-in never offers an update,
// so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
