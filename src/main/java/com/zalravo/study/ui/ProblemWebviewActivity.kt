/*
 * Shows a web page whose heading and address come from the "Title" and "URL" intent extras.
 * onCreate sets the layout, then initView reads the extras and puts the title in both the title
 * bar's center text and a separate TextView. It also wires the close actions and starts loading.
 * Page progress from the chrome client drives a progress bar, and link handling goes to
 * ProblemWebviewClient. The title bar's back button and the left button both finish the activity;
 * the right button shares the listener, which has no branch for it.
 */
package com.zalravo.study.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.qingwu.zalravo.study.R
import com.zalravo.baselibrary.widgt.CommonTitleBar

@Route(path = "/app/ProblemWebview")
class ProblemWebviewActivity : AppCompatActivity() {


    //字段形式，避免与 Activity.getTitle() 冲突
    @JvmField
    var title: String? = null
    /**
     * Null unless the intent carries a "URL" extra; initView passes it straight to loadUrl.
     */
    var url: String? = null

    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_webview)
        initView()
    }

    fun initView() {
        if(intent!=null){
            if(intent?.hasExtra("Title") == true){
                title = intent?.getStringExtra("Title")
            }
            if(intent?.hasExtra("URL") == true){
                url = intent?.getStringExtra("URL")
            }
        }
        val naTitle: CommonTitleBar = findViewById(R.id.na_title)
        naTitle.centerTextView.text = title
        naTitle?.setBackgroundColor(resources.getColor(R.color.color_transparent))
        naTitle?.background = resources.getDrawable(R.mipmap.icon_title_back)
        naTitle?.leftImageButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.title).text = title
        val webView = findViewById<WebView>(R.id.webview)
        findViewById<LinearLayout>(R.id.button_left).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.button_right).setOnClickListener(clickListener)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        webView.setWebChromeClient(object :WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress runs 0 to 100: any value below 100 shows the bar at that value, for
                // example 40 shows it at 40, and exactly 100 hides it.
                if(newProgress == 100){
                    progressBar!!.visibility = View.GONE
                }else{
                    progressBar!!.visibility = View.VISIBLE
                    progressBar!!.progress = newProgress
                }
            }
        })
        webView.setWebViewClient(ProblemWebviewClient())
        webView.loadUrl(url)

    }

    private val clickListener:View.OnClickListener = object :View.OnClickListener{
        override fun onClick(v: View) {
            when(v.id){
                R.id.button_left ->{
                    finish()
                }
            }
        }
    }
}
