/* Stand-in for the cloud camera SDK's cloud recording record (com.videogo.openapi.bean.resp.CloudFile); the app uses it as a type only. */
package com.videogo.openapi.bean.resp;

public class CloudFile {
}
