/*
 * Gives view models that extend it both API service interfaces through field injection.
 */
package com.ae.aesporttv.base.domain

import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.api.ApiService
import javax.inject.Inject

open class BaseApiViewModel: BaseViewModel() {
    /**
     * Lateinit, so reading it before injection runs throws.
     */
    @Inject
    lateinit var authService: ApiService.Auth
    @Inject
    lateinit var noAuthService: ApiService.NoAuth
    companion object {
        private const val TAG ="BaseAppViewModel"
    }
}
