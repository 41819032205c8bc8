// Stands in for the iFlytek speech SDK's InitListener: told the result of starting a recogniser
// (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
