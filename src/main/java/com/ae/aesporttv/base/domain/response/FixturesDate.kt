/*
 * Holds two date strings, both empty until assigned, without Gson annotations.
 */
package com.ae.aesporttv.base.domain.response

class FixturesDate {
    var ddMMM: String = ""
    var yyyymmdd: String = ""

}
