/*
 * Kinds of device, with UNKNOWN first at ordinal zero.
 */
package lu.cyvanex.spm.data.domain.partner

enum class DeviceType { UNKNOWN, FingerPrint, FaceId, Iris, SmartId }
