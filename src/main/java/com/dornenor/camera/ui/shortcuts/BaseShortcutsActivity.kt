/*
 * Gates a shortcut entry screen behind a one-time agreement, then resolves service domains before
 * handing control to a subclass. onCreate shows the agreement dialog while a stored flag is still
 * true. Accepting stores false and starts the domain check, while declining closes the activity.
 * The domain checker reports each domain through onDomainResult, which stores only results marked
 * usable, and onFinished then runs init, which starts services and, after a short delay, calls
 * toRouter. Subclasses also get a permission gate for photo work and a helper for showing dialogs.
 */
package com.dornenor.camera.ui.shortcuts

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.bravotra.domain.DomainManager
import com.bravotra.domain.DomainManager.Domain
import com.dornenor.camera.R
import com.dornenor.camera.base.utils.PermissionHelper
import com.dornenor.camera.model.http.bean.Product
import com.dornenor.camera.model.idsize.IDSize
import com.dornenor.camera.ui.view.AgreementDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseShortcutsActivity : AppCompatActivity() {
    /**
     * Called from init once the domain check has finished and services are started. It receives
     * the launched lifecycleScope coroutine's scope, so work started there is cancelled when the
     * activity is destroyed.
     */
    abstract suspend fun toRouter(scope: CoroutineScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag defaults to true, so a first launch or cleared storage shows the agreement. It
        // is written false only in the accept branch.
        if (com.dornenor.camera.base.ui.utils.Sp.getBoolean("IsFirstIn_0711", true)) {
            AgreementDialog(this, R.style.AgreementTransparent) { dialog, confirm ->
                if (confirm) {
                    initDomain()
                    dialog.dismiss()
                    // Stored only on accept, so a user who declines sees the agreement again on
                    // the next launch.
                    com.dornenor.camera.base.ui.utils.Sp.putBoolean("IsFirstIn_0711", false)
                } else {
                    dialog.dismiss()
                    finish()
                }
            }.show()
        } else {
            initDomain()
        }

    }

    override fun onResume() {
        super.onResume()

    }

    protected open fun isToFirstMain() = true

    private fun init() {
        com.dornenor.camera.app.CameraApplicationBase.getInstance().initServices()
        lifecycleScope.launch {
            // A 100 ms pause after initServices before the subclass routes.
            delay(100)
            toRouter(this)
        }

    }

    protected open fun checkToMakePhotos(
        idSize: IDSize,
        requestCamera: Boolean = true,
        call: ((IDSize, Boolean) -> Unit)
    ) {
        // Checked up front only for the log line below; the permission request runs in both cases
        // and decides the outcome.
        val hasSelfPermissions = hasSelfPermissions(requestCamera)
        com.dornenor.camera.base.utils.MyLog.e("hasSelfPermissions = $hasSelfPermissions")
        // With requestCamera true, camera and storage are requested together; otherwise only
        // storage is requested. On grant the callback always receives true, and on denial the
        // activity finishes instead of calling back.
        if (requestCamera) {
            PermissionHelper.requestCameraAndStorage(this, {
                call.invoke(idSize, true)
            }, {
                finish()
            }, false)
            return
        }
        PermissionHelper.requestStorage(this, {
            call.invoke(idSize, true)
        }, {
            finish()
        }, false)
    }

    private fun hasSelfPermissions(requestCamera: Boolean): Boolean {
        if (requestCamera) {
            return PermissionHelper.hasPermission(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
            )
        }

        return PermissionHelper.hasPermission(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    /**
     * 增加域名检查
     */
    private fun initDomain() {
        com.solnero.common.domaincheck.DomainChecker.startDomainCheck(
            this,
            "420",
            "1.7.6.0",
            Product.X_Credits,
            object : com.solnero.common.domaincheck.DomainChecker.Listener {
                // result.first carries the domain value and result.second whether it is usable. An
                // unusable result leaves the stored domain unchanged, and domains not matched
                // below are ignored.
                override fun onDomainResult(domain: DomainManager.Domain, result: Pair<String, Boolean>) {
                    Log.d("qzh", "useful=${result.second}  shortCutCheck=${domain}  back=${result.first}")
                    when (domain) {
                        Domain.certificate_yiyongcad_com -> {
                            if (result.second) {
                                com.dornenor.camera.utils.DomainConfig.setCertificateDomain(result.first)
                            }
                        }

                        Domain.h5_daotudashi_com -> {
                            if (result.second) {
                                com.dornenor.camera.utils.DomainConfig.setH5Domain(result.first)
                            }
                        }

                        Domain.tj_huduntech_com -> {
                            if (result.second) {
                                com.dornenor.camera.utils.DomainConfig.setTjDomain(result.first)
                            }
                        }

                        Domain.kuaishouapi_yiyongcad_com -> {
                            if (result.second) {
                                com.dornenor.camera.utils.DomainConfig.setKuaishouDomain(result.first)
                            }
                        }

                        Domain.iconvert_api_xunjietupian_com -> {
                            if (result.second) {
                                com.dornenor.camera.utils.DomainConfig.setIconvertDomain(result.first)
                            }
                        }
                    }
                }

                override fun onFinished() {
                    Log.v("qzh", "onCheckFinish.......")
                    // Routing starts from here, so it follows whatever domain results were stored
                    // before the check reported finished.
                    init()
                }
            })
    }

    open fun showDialog(fragment: DialogFragment?, tag: String?) {
        fragment?.let {
            // An already-added instance is removed first so that show adds it afresh rather than
            // adding the same fragment twice. A null fragment does nothing.
            if (it.isAdded) {
                val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.remove(it)
                beginTransaction.commit()
            }
            it.show(supportFragmentManager, tag)
        }
    }

}
