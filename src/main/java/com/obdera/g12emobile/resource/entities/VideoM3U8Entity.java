/*
 * Adds no members to ApiResponse, giving it only a distinct type name.
 */
package com.obdera.g12emobile.resource.entities;

import com.pritaren.commonlib.base.ApiResponse;

public class VideoM3U8Entity extends ApiResponse {
}
