package com.ae.aesporttv.base.domain.response

/**
 * One entry of api/banners. The app reads none of its fields.
 */
class Banner
