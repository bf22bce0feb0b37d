/*
 * Runs a timed test entirely over shared AppConstant state. onCreate wires Previous, Next and
 * Submit, shows the current question and starts a countdown that submits when it ends.
 * showQuestion redraws one question's options as radio buttons and stores the picked option number
 * in mapuserans under AppConstant.qcount. submit runs only once: it scores every question, fills
 * mapcorrectans and mapMarks, and writes the totals and percentage back to AppConstant. mapuserans
 * and mapcorrectans must already hold a list for every question index, as setMapDefault provides.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.OptionModel;
import belvotec.onlineexam.helper.QuestionModel;

import java.util.ArrayList;

/**
 * Shows AppConstant.qlist one question at a time from AppConstant.qcount. The test is submitted
 * by the Submit button or when AppConstant.exam_time minutes run out.
 */
public class ExamActivity extends Activity {
    TextView questionText, timerText, resultText;
    RadioGroup optionGroup;
    CountDownTimer timer;
    /**
     * Once true, navigation is ignored and later submit calls do nothing, so the button and the
     * timer can't score the test twice.
     */
    boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        questionText = (TextView) findViewById(R.id.questiontext);
        timerText = (TextView) findViewById(R.id.examtimer);
        resultText = (TextView) findViewById(R.id.resulttext);
        optionGroup = (RadioGroup) findViewById(R.id.optiongroup);
        findViewById(R.id.previousbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past either end, showQuestion ignores the index, so Previous on the first
                // question and Next on the last do nothing.
                showQuestion(AppConstant.qcount - 1);
            }
        });
        findViewById(R.id.nextbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(AppConstant.qcount + 1);
            }
        });
        findViewById(R.id.submitbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        showQuestion(AppConstant.qcount);
        // exam_time is in minutes. For example, 1.5 becomes 90000 ms, counted down in one-second
        // ticks.
        timer = new CountDownTimer((long) (AppConstant.exam_time * 60 * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes, then seconds padded to two digits: 125000 ms left shows "2:05".
                timerText.setText("Time left: " + millisUntilFinished / 60000 + ":" + String.format("%02d", millisUntilFinished / 1000 % 60));
            }

            @Override
            public void onFinish() {
                submit();
            }
        }.start();
    }

    void showQuestion(int index) {
        if (submitted || index < 0 || index >= AppConstant.qlist.size()) {
            return;
        }
        // qcount changes only after the index has passed the range check, so it always points at a
        // real question.
        AppConstant.qcount = index;
        QuestionModel question = AppConstant.qlist.get(index);
        questionText.setText((index + 1) + ". " + question.getQuestion());
        // The listener is detached while the buttons are rebuilt and restored. That way, the
        // setChecked calls below can't rewrite the stored answer or write into the wrong
        // question's list.
        optionGroup.setOnCheckedChangeListener(null);
        optionGroup.removeAllViews();
        ArrayList chosen = AppConstant.mapuserans.get(index);
        for (OptionModel option : question.getOptions()) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks the checked button by id, so each dynamically created button needs
            // a distinct one.
            button.setId(View.generateViewId());
            button.setText(option.getOption());
            button.setTag(option.getOption_no());
            optionGroup.addView(button);
            // Checked after addView, so the group itself enforces a single selection when the
            // saved answer is restored.
            button.setChecked(chosen.contains(option.getOption_no()));
        }
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ArrayList answer = AppConstant.mapuserans.get(AppConstant.qcount);
                answer.clear();
                // Each pick replaces the list's contents, so at most one answer is kept. The value
                // stored is the button's option number tag, not its text.
                answer.add(group.findViewById(checkedId).getTag());
            }
        });
    }

    /**
     * A right answer earns its mark from perQuestionMark, a wrong one loses negative_marks and an
     * unanswered one counts 0.
     */
    void submit() {
        if (submitted) {
            return;
        }
        submitted = true;
        // Stops the countdown so onFinish can't fire after a manual submit.
        timer.cancel();
        float obtained = 0;
        for (int i = 0; i < AppConstant.qlist.size(); i++) {
            ArrayList answer = AppConstant.mapuserans.get(i);
            String correct = AppConstant.qlist.get(i).getCurrect_ans();
            AppConstant.mapcorrectans.get(i).add(correct);
            float marks = 0;
            if (!answer.isEmpty()) {
                // With a mark of 2 and negative_marks of 0.5, a right answer scores 2, a wrong one
                // -0.5 and a blank one 0.
                marks = answer.get(0).equals(correct) ? AppConstant.perQuestionMark.get(i) : -AppConstant.negative_marks;
            }
            AppConstant.mapMarks.put(i, marks);
            obtained += marks;
        }
        AppConstant.obtainedMarks = obtained;
        // A total of 0 gives 0% instead of dividing by zero; 15 out of 20 gives 75.
        AppConstant.marks_percentage = AppConstant.totalMarks > 0 ? obtained * 100 / AppConstant.totalMarks : 0;
        AppConstant.resultview = true;
        resultText.setText("Marks: " + obtained + " / " + AppConstant.totalMarks + " (" + AppConstant.marks_percentage + "%)");
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the timer stops updating the view and can't submit after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }
}
