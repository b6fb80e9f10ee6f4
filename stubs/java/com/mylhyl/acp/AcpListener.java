// Stand-in for Acp 1.x (not served): the answer to a permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
