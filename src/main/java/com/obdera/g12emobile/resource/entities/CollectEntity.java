package com.obdera.g12emobile.resource.entities;

/**
 * Result of /resource/rsc-info/collectRscInfo and /resource/rsc-info/getOffColRscInfo; the callers
 * read nothing from it.
 */
public class CollectEntity {
}
