/*
 * Detects steps from accelerometer readings. Each sensor event is reduced to its vector magnitude,
 * and onMagnitude follows the rising and falling runs to find peaks and valleys. The very first
 * sample only seeds lastMagnitude. A peak counts as a step when enough time has passed since the
 * last trigger and peak minus valley reaches the adaptive threshold. Swings that qualify also feed
 * a four-value history whose average resets that threshold. setListener must be called before
 * sensor events arrive, because onMagnitude calls the listener without a null check.
 */
package com.valletix.sports.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 计步器，用于运动计步
 *
 */
public class StepDetector implements SensorEventListener {

    float[] accelValues = new float[3];

    //记录上一次的走动信息
    final int HISTORY_SIZE = 4;
    /**
     * Sliding window of the last four qualifying peak-to-valley swings, used to adapt threshold.
     */
    float history[] = new float[HISTORY_SIZE];
    int historyCount = 0;
    boolean isAbove = false;
    int aboveCount = 0;
    int lastAboveCount = 0;
    boolean wasAbove = false;
    float peak = 0;
    float valley = 0;

    /**
     * 记录上一次步行时间
     */
    long lastTriggerTime = 0;
    long previousTriggerTime = 0;
    long currentTime = 0;
    /**
     * 上一次的走动数据
     */
    float magnitude = 0;//用来保存最新的加速度计的数据
    float lastMagnitude = 0;
    /**
     * 步进数据定义
     */
    final float minAmplitude = (float)1.3;	//最小振幅
    float threshold = (float)2.0;			//门槛阈值
    int minInterval = 250;					//两次步行时间
    /**
     * 持有步进监听器对象
     */
    private StepListener listener;

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i=0; i<3; i++)
            accelValues[i] = event.values[i];

        magnitude = (float)Math.sqrt(accelValues[0]*accelValues[0]
                +  accelValues[1]*accelValues[1]
                + accelValues[2]*accelValues[2]);

        onMagnitude(magnitude);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    public void setListener(StepListener listener){
        this.listener = listener;
    }

    /**
     * 根据移动的幅度判断是否是走路，进而判断出是否需要执行步数增加操作
     * @param newMagnitude
     */
    public void onMagnitude(float newMagnitude){

		/* --处理用户上一次的走动状态-- */
        if(lastMagnitude == 0)	//如果是第一次走动，则初始化上一次走动的幅度
            lastMagnitude = newMagnitude;
        else{	//否则进入逻辑判断
            //如果有一次步行，则进去
            if(detectPeak(newMagnitude, lastMagnitude))
            {
                previousTriggerTime = lastTriggerTime;
                currentTime = System.currentTimeMillis();
                // A peak counts as a step only if at least minInterval (250 ms) has passed since
                // the previous trigger and the swing reaches threshold.
                if (currentTime-previousTriggerTime >= minInterval && peak - valley >= threshold)
                {
                    lastTriggerTime = currentTime;
                    listener.onStep();
                }

                // Swings of at least minAmplitude also adapt the threshold. For example, with
                // threshold 2.0 a swing of 1.5 adds no step but still enters the history.
                if (currentTime-previousTriggerTime >= minInterval && peak - valley >= minAmplitude)
                {
                    lastTriggerTime = currentTime;
                    this.threshold = updateThreshold(peak - valley);
                }
            }
        }

        lastMagnitude = newMagnitude;
    }
    public boolean detectPeak(float newValue, float oldValue)
    {
        wasAbove = isAbove;
        // An equal sample counts as rising, so flat stretches extend a rise.
        if(newValue >= oldValue)
        {
            isAbove = true;
            aboveCount++;
        }
        else
        {
            lastAboveCount = aboveCount;
            aboveCount = 0;
            isAbove = false;
        }

		/*
		 *调整以前的峰值信号为：在关键的地方持续时间较长的奖励
		 *峰值信号。检测波峰和波谷根据实时数值
		 * */
        if(!isAbove && wasAbove && (lastAboveCount >=2 || oldValue >=20))
        {
            // A peak is a turn from rising to falling after at least two rising samples, or any
            // such turn at a value of 20 or more. The sample before the drop becomes the peak.
            peak = oldValue;
            return true;
        }
        else if (!wasAbove && isAbove)
        {
            // The last value before a rise begins becomes the valley that the next peak is
            // measured against.
            valley = oldValue;
            return false;
        }
        else
            return false;
    }

    public float updateThreshold(float maxAmplitude)
    {
        float newThreshold = this.threshold;

		/*--
		 * 计算波动的平均值（上连续波动循环4次作为一个周期）而作出比较大的波动来调整门槛阈值
		 *  平均值值越大，阈值越大，实际上这样让手机的封装框定，让频率也作出改变
		 *来适应不同震动信号的波动
		 --*/
        if(historyCount < HISTORY_SIZE)
        {
            // The first four swings only fill the window and leave the threshold as it was.
            history[historyCount] = maxAmplitude;
            historyCount++;
        }
        else
        {
			/*--
			 * 根据历史的4次波动的信号值得出新的阈值
			 --*/
            newThreshold = computeThreshold(history, HISTORY_SIZE);
            // From the fifth swing on, the threshold comes from the four stored swings before the
            // window drops the oldest and appends the new one, so the newest swing affects only
            // later updates.
            for(int i = 1; i < HISTORY_SIZE; i++)
            {
                history[i - 1] = history[i];
            }
            history[HISTORY_SIZE - 1] = maxAmplitude;
        }
        return newThreshold;
    }

    public float computeThreshold(float HistoryValue[], int ValueNum)
    {
        float sum = 0;

        for(int i = 0; i < ValueNum; i++)
        {
            sum += HistoryValue[i];
        }

        // The sum is divided by HISTORY_SIZE. For example, swings of 3, 4, 5 and 6 average 4.5,
        // which falls in the 4 to 7 band and gives 2.3.
        float historyAverage = sum/HISTORY_SIZE;
        if(historyAverage >= 8)
            return (float)4.3;
        else if(historyAverage >= 7 && historyAverage < 8)
        {
            return (float)3.3;
        }
        else if(historyAverage >= 4 && historyAverage < 7)
        {
            return (float)2.3;
        }
        else if(historyAverage >= 3 && historyAverage < 4)
        {
            return (float)2.0;
        }
        else{
            return (float)1.3;
        }
    }
}
