/*
 * Pairs a ThirdPartyApplication with two Int counts: permissionGranted and totalPermissions.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.ThirdPartyApplication

data class ThirdPartyPermissionGranted(var thirdParty: ThirdPartyApplication, var permissionGranted: Int, var totalPermissions: Int)
