/*
 * Turns the step events of its own StepDetector into a filtered count. A step counts only once it
 * is part of a run of ten steps, each within 3 seconds of the last, and each later step in the run
 * adds one. Callers register getDetector() with the sensor, and totals go to the callback from
 * setListener.
 */
package com.valletix.sports.step;

public class AccelerometerStepCounter implements StepListener{

    private StepDetector detector = null;
    private StepCountCallback listener = null;    //当计步改变后用listener回调给UI
    private int streak = 0; //出现的次数
    private int steps = 0;  //步数
    /**
     * 判断步数是否连续的判断参数
     */
    private long lastTime = 0;
    private long currentTime = 0;

    public AccelerometerStepCounter(){
        //构造方法中，使StepDetector绑定自己
        detector = new StepDetector();
        detector.setListener(this);
    }
    /**
     *
     * @return the detector declared in this class.
     */
	public StepDetector getDetector() {
		return detector;
	}

    @Override
    public void onStep() {
        /* 判断走动次数是否连续，如果连续次数大于一定数量则提交结果 */
        lastTime = currentTime;
        currentTime = System.currentTimeMillis();
		if((currentTime - lastTime)<=3000) {// 连续的步数是在3秒内 如果大于3秒则步数从新开始计算
			// Example: after a gap the step sets streak to 1, eight more raise it to 9, the tenth
			// makes it 10 and adds 10 at once, and the eleventh adds 1.
			if (streak < 9) {
				streak++;
			} else if (streak == 9) {
				streak++;
				steps = (steps + streak);
				notifyListener();
			} else {
				steps++;
				notifyListener();
			}
		}else {
			// 计步发生断层 从新把计步长度复位
			streak = 1;
		}
    }

    public void setListener(StepCountCallback listener){
        this.listener = listener;
    }

    public void notifyListener(){
        if(listener != null)
            listener.onCountChanged(steps);
    }

    public void setSteps(int steps){
        this.steps = steps;
        streak = 0;
        lastTime = 0;
        currentTime = 0;

        notifyListener();

    }

}
