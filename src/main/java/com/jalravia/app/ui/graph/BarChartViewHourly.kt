/*
 * Draws a 24-bar hourly chart with MPAndroidChart. showChart styles the chart: no description,
 * legend, left axis or zoom, a bottom x-axis labelled every six hours, and a right axis from zero
 * with dashed grid lines. It then passes the values to setData. setData builds one entry per
 * index, using plain values or, when arraylistMix is non-empty, two-segment stacked values, and
 * pads the entries to 24. It replaces the values of the chart's existing first data set when there
 * is one, or creates a styled data set otherwise. Colours are set only when a chart gets its first
 * data set.
 */
package com.jalravia.app.ui.graph

import android.app.Activity
import android.view.View
import com.blockapp.stoptracker.hmk.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

object BarChartViewHourly {
        /**
         * arraylistMix wins whenever it is non-empty, and arraylist is then ignored. Only the
         * first two values of each inner list are read, so an inner list shorter than two throws.
         * Input longer than 24 is kept as is and not cut.
         */
        private fun setData(
            mContext: Activity, chart: BarChart,
            arraylist: List<Float>, arraylistMix: List<List<Float>>,
            ) {
            val values = ArrayList<BarEntry>()
            if (arraylistMix.isEmpty()) {
                for (i in arraylist.indices) {
                    values.add(
                        BarEntry(
                            i.toFloat(), arraylist[i]
                        )
                    )
                }
            } else {
                for (i in arraylistMix.indices) {
                    values.add(
                        BarEntry(
                            i.toFloat(), floatArrayOf(arraylistMix[i][0], arraylistMix[i][1])
                        )
                    )
                }
            }
            // pad to one bar per hour
            if (values.size < 24) {
                // Example: 20 values give entries 0–19, and this adds zero bars at x = 20, 21, 22
                // and 23.
                for (i in values.size..23) {
                    values.add(BarEntry(i.toFloat(), 0f))
                }
            }
            val data: BarData?
            if (chart.data != null && chart.data.dataSetCount > 0) {
                // On reuse only the entries change. Colours and flags from the first call stay, so
                // a chart first drawn plain keeps its single colour when later given mixed data.
                val dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
                dataSet.values = values
                dataSet.notifyDataSetChanged()
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val dataSet = BarDataSet(values, "")
                dataSet.setDrawValues(false)
                dataSet.isHighlightEnabled = false
                if (arraylistMix.isEmpty()) {
                    val startColor = mContext.getColor(R.color.colorBlock)
                    dataSet.color = startColor
                }else {
                    val startColor = mContext.getColor(R.color.colorBlock)
                    val endColor = mContext.getColor(R.color.colorAllowed)
                    // For stacked entries the two colours go to the two segments in order: first
                    // colorBlock, then colorAllowed.
                    dataSet.colors = arrayListOf(startColor, endColor)
                }
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(dataSet)
                data = BarData(dataSets)
                data.setValueTextSize(10f)
                // Each bar takes 0.9 of one x unit, leaving a small gap between neighbouring
                // hours.
                data.barWidth = 0.9f
                chart.data = data
            }
        }

        fun showChart(
            activity: Activity, chart: BarChart,
            arraylist: List<Float>,
            arraylistMix:List<List<Float>>
        ) {
            chart.description?.isEnabled = false
            chart.setBackgroundColor(activity.getColor(R.color.white))
            chart.setDrawValueAboveBar(false)
            chart.setScaleEnabled(false)
            chart.animateXY(500, 500, Easing.EaseInOutQuad)

            chart.setNoDataText("Please wait while we load data here")
            val xAxis = chart.xAxis
            xAxis?.position = XAxis.XAxisPosition.BOTTOM
            xAxis?.setDrawGridLines(false)
            // A granularity of 1 keeps the axis labels on whole indices, so each one maps to one
            // entry of hours.
            xAxis?.granularity = 1f
            xAxis?.labelCount = 24
            // One label per hour index, so IndexAxisValueFormatter shows text only at x = 0, 6, 12
            // and 18. All other positions get empty strings.
            val hours = arrayListOf(
                "midnight", "","","","","", "6AM","","","","","", "midday","","","","","",  "6PM","","","","",""
            )
            xAxis?.valueFormatter = IndexAxisValueFormatter(hours)
            xAxis?.textColor = activity.getColor(R.color.colorTitle)
            val leftAxis = chart.axisLeft
            leftAxis?.isEnabled = false
            val rightAxis = chart.axisRight
            rightAxis?.setDrawGridLines(true)
            rightAxis?.labelCount = 4
            // The top space leaves 15% headroom above the tallest bar. Pinning the minimum to zero
            // keeps bars on the baseline even when every value is zero.
            rightAxis?.spaceTop = 15f
            rightAxis?.axisMinimum = 0f
            rightAxis?.textColor = activity.getColor(R.color.colorTitle)
            rightAxis?.enableGridDashedLine(10f,5f,0f)

            val legend = chart.legend
            legend?.isEnabled = false
            setData(activity, chart, arraylist, arraylistMix)
            // Both callbacks are empty, and highlighting is already turned off on a newly created
            // data set.
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight?) {
                }

                override fun onNothingSelected() {}
            })
            // Any scroll of the chart view forces the chart to recompute from its data and redraw.
            chart.setOnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int ->
                chart.notifyDataSetChanged()
                chart.invalidate()
            }
            chart.invalidate()
        }
}
