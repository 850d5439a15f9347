/*
 * Builds one SWT window that collects settings for an access-log analysis, checks them, hands them
 * to a LogStat instance and then shows the result. open() places every widget on the shell at
 * fixed pixel positions and wires the listeners. It then runs the event loop until the shell is
 * disposed, and finally exits the process. The start button reads and validates each input in turn
 * and stores the parsed values in instance fields. It then runs LogStat's init() and stat() on a
 * worker thread while a nested event loop keeps the window responsive. When the run ends, a
 * summary dialog and a browser window showing the result file appear.
 */
package access;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LogStatWin
{
	/**
	 * Created in open() and disposed just before the process exits; the worker thread touches it
	 * only through wake().
	 */
	Display display = null;
	
	Shell shell = null;
	
	Label labelSiteName = null; Label labelSiteNameDesc = null; Text textSiteName = null;
	
	List listFileList = null; Label labelFileList = null; Button buttonFileAdd = null; Button buttonFileDel = null;
	
	Label labelStartTime = null; Button buttonStartTime = null; 
	Text textStartTimeYmd = null; Label labelStartTimeYmd = null; Text textStartTimeHms = null; Label labelStartTimeHms = null;
	
	Label labelEndTime = null; Button buttonEndTime = null; 
	Text textEndTimeYmd = null; Label labelEndTimeYmd = null; Text textEndTimeHms = null; Label labelEndTimeHms = null;
	
	Label labelSortType = null; Label labelSortTypeDesc = null; Combo comboSortType = null;
	
	Label labelIPLimit = null; Button buttonIPLimit = null; Text textIPLimit = null; Label labelIPLimitDesc = null;
	
	Label labelLogType = null; Combo comboLogType = null;
	
	Label labelResultType = null; Combo comboResultType = null;
	
	Label labelResultFile = null; Text textResultFile = null; Button buttonResultFile = null;
	
	Button buttonStartLogStat = null; Button buttonExit = null;
	
	Label labelDesc = null;
	
	/**
	 * Written by the start-button handler on the UI thread, then read by the worker thread; they
	 * keep their last values between runs. The worker passes the time and IP limits to LogStat
	 * only when their checkboxes were ticked, so stale values are otherwise ignored.
	 */
	long startTimeLimit = 0; long endTimeLimit = 0; String sortType = null;
	
	/**
	 * These defaults hold only until the first run; the handler overwrites resultType and logType
	 * from the combos each time.
	 */
	int clientIPLimit = 0; int resultType = LogStat.RESULT_TYPE_TEXT; int logType = LogStat.LOG_TYPE_JEUS7;
	
	public void open()
	{
		// Shared label height; labelSizeX below is the shared label width for most rows.
		int labelSizeY = 15;
		
		display = new Display();
		// No layout manager is set, so every widget is placed by setSize/setLocation or setBounds.
		// The style gives close and minimize boxes but no resize, so the fixed 650x550 layout
		// stays as drawn.
		shell = new Shell(display, SWT.CLOSE | SWT.MIN);
		shell.setSize(650, 550);
		shell.setText("Accesslog 분석기 Ver. 1.0 (2015.05.26)");
		// The icon is loaded from a relative path, so it resolves against the working directory;
		// SWT's Image constructor throws if the file cannot be loaded, before the window ever
		// opens.
		shell.setImage(new Image(display,"jeus.ico"));
		shell.setLocation(100, 100);
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 사이트명
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		int labelSizeX = 100; 
		
		// Rows step down by 30 pixels (0, 30, 60, ...). Labels sit a few pixels lower than the
		// input on the same row, while every input starts at x=120.
		labelSiteName = new Label(shell, SWT.NONE); labelSiteName.setSize(labelSizeX, labelSizeY); labelSiteName.setLocation(10, 0+14); labelSiteName.setText("◆ 사이트명");
		
		textSiteName = new Text(shell, SWT.BORDER); 
		textSiteName.setSize(200, 20);
		textSiteName.setLocation(120, 0+10);
		
		labelSiteNameDesc = new Label(shell, SWT.NONE); labelSiteNameDesc.setSize(160, labelSizeY); labelSiteNameDesc.setLocation(330, 0+14); 
		labelSiteNameDesc.setText("(필수, 보고서 타이틀)");
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 로그 종류
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelLogType = new Label(shell, SWT.NONE); labelLogType.setSize(labelSizeX, labelSizeY); labelLogType.setLocation(10, 30+10); 
		labelLogType.setText("◆ 로그 종류");
		// Read-only with item 0 selected, so a selection index always exists. The start handler
		// maps these item strings to LogStat constants by exact text, so renaming an item needs
		// the matching change there.
		comboLogType = new Combo (shell, SWT.DROP_DOWN | SWT.READ_ONLY);
		comboLogType.setItems(new String[] {"JEUS7", "JEUS6", "WebtoB"});
		comboLogType.select(0);
		comboLogType.setLocation(120, 30+10);
		comboLogType.setSize(100, 20);
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 로그파일명
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelFileList = new Label(shell, SWT.NONE); labelFileList.setSize(labelSizeX + 100, labelSizeY); labelFileList.setLocation(10, 60+14); 
		labelFileList.setText("◆ 로그파일명 (1개 이상 필수)");
		
        // Holds full paths that are handed to LogStat unchanged; MULTI lets the delete button
        // remove several rows at once.
        listFileList = new List(shell, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        listFileList.setBounds(10, 100, 560, 100);

		buttonFileAdd = new Button(shell, SWT.PUSH); buttonFileAdd.setBounds(580, 100, 50, 25); buttonFileAdd.setText("추가"); 
		buttonFileAdd.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					FileDialog fileDialog = new FileDialog(shell, SWT.MULTI);
					fileDialog.setText("로그 파일 선택");
					String [] filterExtensions = {"*.log", "*.*"}; 
					fileDialog.setFilterExtensions(filterExtensions);
					
					// The path returned by open() is ignored; the chosen names and their folder
					// are read back from the dialog instead, and an empty name array adds nothing.
					fileDialog.open();
					
					String [] accessFileList = fileDialog.getFileNames();
					String accessFilesPath = fileDialog.getFilterPath();
					
					if(accessFileList.length > 0)
					{
						boolean exist = false;
						for(int i = 0; i < accessFileList.length; i++)
						{
							// The items are re-read on each pass, so a path added earlier in this
							// same loop also counts as present. The test is exact string equality
							// on folder + separator + name.
							String [] items = listFileList.getItems(); exist = false;
							for(int j = 0; j < items.length; j++)
							{
								if(items[j].equals(accessFilesPath + File.separator + accessFileList[i])) { exist = true; break; }
							}
							if(!exist)
								listFileList.add(accessFilesPath + File.separator + accessFileList[i]);
						}
					}
				}
			}
		);		
		
		buttonFileDel = new Button(shell, SWT.PUSH); buttonFileDel.setBounds(580, 130, 50, 25); buttonFileDel.setText("삭제"); 
		buttonFileDel.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					// remove(int[]) deletes all selected rows in one call, so indices do not shift
					// between removals.
					int[] selectedFiles = listFileList.getSelectionIndices();
					if(selectedFiles.length > 0)
					{
						listFileList.remove(selectedFiles);
					}
				}
			}
		);		
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 분석범위(시작)
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelStartTime = new Label(shell, SWT.NONE); labelStartTime.setSize(labelSizeX, labelSizeY); labelStartTime.setLocation(10, 200+20); 
		labelStartTime.setText("◆ 분석범위(시작)");
		
		// Ticking the box enables both time fields; both start disabled, so an unticked box means
		// no lower bound.
		buttonStartTime = new Button(shell, SWT.CHECK); buttonStartTime.setBounds(120, 200+16, 20, 20); 
		
		textStartTimeYmd = new Text(shell, SWT.BORDER); 
		textStartTimeYmd.setSize(55, 20);
		textStartTimeYmd.setLocation(140, 200+16);
		// Limits of 8 and 6 characters match yyyyMMdd and HHmmss, so the joined value has at most
		// 14 digits.
		textStartTimeYmd.setTextLimit(8);
		textStartTimeYmd.setEnabled(false);
		
		labelStartTimeYmd = new Label(shell, SWT.NONE); labelStartTimeYmd.setSize(400, labelSizeY); labelStartTimeYmd.setLocation(200, 200+20); 
		labelStartTimeYmd.setText("(년월일 : yyyyMMdd, 지정한 시간 이후의 로그만 분석)");
		
		textStartTimeHms = new Text(shell, SWT.BORDER); 
		textStartTimeHms.setSize(43, 20);
		textStartTimeHms.setLocation(140, 200+46);
		textStartTimeHms.setTextLimit(6);
		textStartTimeHms.setEnabled(false);
		
		labelStartTimeHms = new Label(shell, SWT.NONE); labelStartTimeHms.setSize(160, labelSizeY); labelStartTimeHms.setLocation(200, 200+50); 
		labelStartTimeHms.setText("(시분초 : HHmmss)");

		buttonStartTime.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					// Mirrors the checkbox state onto both fields; text already typed is kept
					// while they are disabled.
					if(buttonStartTime.getSelection())
					{
						textStartTimeYmd.setEnabled(true); textStartTimeHms.setEnabled(true);  
					}
					else
					{
						textStartTimeYmd.setEnabled(false); textStartTimeHms.setEnabled(false);  
					}
				}
			}
		);
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 분석범위(종료)
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelEndTime = new Label(shell, SWT.NONE); labelEndTime.setSize(labelSizeX, labelSizeY); labelEndTime.setLocation(10, 260+20); 
		labelEndTime.setText("◆ 분석범위(종료)");
		
		// Same pattern as the start row, feeding the upper bound of the analysis range.
		buttonEndTime = new Button(shell, SWT.CHECK); buttonEndTime.setBounds(120, 260+16, 20, 20); 
		
		textEndTimeYmd = new Text(shell, SWT.BORDER); 
		textEndTimeYmd.setSize(55, 20);
		textEndTimeYmd.setLocation(140, 260+16);
		textEndTimeYmd.setTextLimit(8);
		textEndTimeYmd.setEnabled(false);
		
		labelEndTimeYmd = new Label(shell, SWT.NONE); labelEndTimeYmd.setSize(400, labelSizeY); labelEndTimeYmd.setLocation(200, 260+20); 
		labelEndTimeYmd.setText("(년월일 : yyyyMMdd, 지정한 시간 이전의 로그만 분석)");
		
		textEndTimeHms = new Text(shell, SWT.BORDER);
		textEndTimeHms.setSize(43, 20);
		textEndTimeHms.setLocation(140, 260+46);
		textEndTimeHms.setTextLimit(6);
		textEndTimeHms.setEnabled(false);
		
		labelEndTimeHms = new Label(shell, SWT.NONE); labelEndTimeHms.setSize(160, labelSizeY); labelEndTimeHms.setLocation(200, 260+50); 
		labelEndTimeHms.setText("(시분초 : HHmmss)");

		buttonEndTime.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					if(buttonEndTime.getSelection())
					{
						textEndTimeYmd.setEnabled(true); textEndTimeHms.setEnabled(true);  
					}
					else
					{
						textEndTimeYmd.setEnabled(false); textEndTimeHms.setEnabled(false);  
					}
				}
			}
		);
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 정렬
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelSortType = new Label(shell, SWT.NONE); labelSortType.setSize(labelSizeX, labelSizeY); labelSortType.setLocation(10, 320+20); 
		labelSortType.setText("◆ 정렬"); 
		// The handler maps this combo by index, not text, so the item order must stay in step with
		// the switch there.
		comboSortType = new Combo (shell, SWT.DROP_DOWN | SWT.READ_ONLY);
		comboSortType.setItems(new String[] {"요청횟수", "평균처리시간", "요청페이지", "오류횟수"});
		comboSortType.select(0);
		comboSortType.setLocation(120, 320+16);
		comboSortType.setSize(100, 20);
		
		labelSortTypeDesc = new Label(shell, SWT.NONE); labelSortTypeDesc.setSize(400, labelSizeY); labelSortTypeDesc.setLocation(230, 320+20); 
		labelSortTypeDesc.setText("(보고서의 요청 페이지 통계에서 정렬 방식)");
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// Client IP 갯수
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelIPLimit = new Label(shell, SWT.NONE); labelIPLimit.setSize(labelSizeX, labelSizeY); labelIPLimit.setLocation(10, 350+20); 
		labelIPLimit.setText("◆ Client IP 갯수");
		
		buttonIPLimit = new Button(shell, SWT.CHECK); buttonIPLimit.setBounds(120, 350+16, 20, 20); 
		
		textIPLimit = new Text(shell, SWT.BORDER); 
		textIPLimit.setSize(55, 20);
		textIPLimit.setLocation(140, 350+16);
		// At most three characters, so the largest accepted value is 999. The "100" preset only
		// fills the field; if the box stays unticked, no limit is passed to LogStat at all.
		textIPLimit.setTextLimit(3);
		textIPLimit.setText("100");
		textIPLimit.setEnabled(false);
		
		labelIPLimitDesc = new Label(shell, SWT.NONE); labelIPLimitDesc.setSize(400, labelSizeY); labelIPLimitDesc.setLocation(200, 350+20); 
		labelIPLimitDesc.setText("(보고서의 Client IP 통계에서 Top IP 갯수, 미설정시 100개 출력)");

		buttonIPLimit.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					if(buttonIPLimit.getSelection())
					{
						textIPLimit.setEnabled(true);  
					}
					else
					{
						textIPLimit.setEnabled(false);  
					}
				}
			}
		);
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 결과 출력형식
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelResultType = new Label(shell, SWT.NONE); labelResultType.setSize(labelSizeX, labelSizeY); labelResultType.setLocation(10, 380+20); 
		labelResultType.setText("◆ 결과 출력형식");
		comboResultType = new Combo (shell, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Mapped to LogStat result-type constants by exact item text in the start handler.
		comboResultType.setItems(new String[] {"HTML", "EXCEL", "TEXT"});
		comboResultType.select(0);
		comboResultType.setLocation(120, 380+16);
		comboResultType.setSize(100, 20);
		
		////////////////////////////////////////////////////////////////////////////////////////////////
		// 결과 출력경로
		////////////////////////////////////////////////////////////////////////////////////////////////
		
		labelResultFile = new Label(shell, SWT.NONE); labelResultFile.setSize(labelSizeX, labelSizeY); labelResultFile.setLocation(10, 410+20); 
		labelResultFile.setText("◆ 결과 출력경로"); 
		textResultFile = new Text(shell, SWT.BORDER); 
		textResultFile.setSize(400, 20);
		textResultFile.setLocation(120, 410+16);
		
		// Only helps pick a path; the text field stays editable and is what the handler reads.
		buttonResultFile = new Button(shell, SWT.PUSH); buttonResultFile.setBounds(530, 410+16, 40, 20); buttonResultFile.setText("...");
		
		buttonResultFile.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// A save dialog, so the file need not exist yet; the chosen extension filter does
				// not change the selected result type.
				FileDialog fileDialog = new FileDialog(shell, SWT.SAVE | SWT.SINGLE);
				fileDialog.setText("결과 파일 선택");
				String [] filterExtensions = {"*.html", "*.xls", "*.txt"}; 
				fileDialog.setFilterExtensions(filterExtensions);
				// open() returns null on cancel; only a non-blank path replaces what the field
				// already holds.
				String resultFile = fileDialog.open();
				if(resultFile != null && resultFile.trim().length() > 0)
				{
					textResultFile.setText(resultFile);
				}
			}
		}
	);	

		labelDesc = new Label(shell, SWT.NONE); labelDesc.setSize(300, labelSizeY); labelDesc.setLocation(10, 450+50); 
		labelDesc.setText("♣ 버그리포트, 개선요청 : devuser(Expert Team)");

		buttonStartLogStat = new Button(shell, SWT.PUSH); buttonStartLogStat.setBounds(460, 480-14, 80, 25); buttonStartLogStat.setText("로그 분석");
		buttonExit = new Button(shell, SWT.PUSH); buttonExit.setBounds(550, 480-14, 80, 25); buttonExit.setText("종료");
		
		// Checks inputs in a fixed order: site name, files, start time, end time, IP limit, then
		// result path. Each failure shows a warning and returns before any state is locked or
		// LogStat is created.
		buttonStartLogStat.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				final String siteName = textSiteName.getText();
				
				if(siteName == null || siteName.trim().length() == 0)
				{
					LogStatWin.openCheckMessage(shell, "사이트명 입력값이 올바르지 않습니다."); textSiteName.setFocus(); return;
				}
				
				// Kept final so the worker thread's anonymous class can capture it.
				final String[] logFileList = listFileList.getItems();
				
				if(logFileList.length == 0)
				{
					LogStatWin.openCheckMessage(shell, "로그파일을 선택하세요."); listFileList.setFocus(); return;
				}
				
				final boolean isStartTimeLimit = buttonStartTime.getSelection();
				String startTimeLimitYmd = null, startTimeLimitHms = null;
				if(isStartTimeLimit)
				{
					startTimeLimitYmd = textStartTimeYmd.getText();
					startTimeLimitHms = textStartTimeHms.getText();
					try
					{
						// The two fields are joined as text, then parsed. For example, "20150526"
						// + "093000" gives 20150526093000. Letters or an empty field make
						// parseLong throw, which the catch turns into the warning.
						startTimeLimit = Long.parseLong(startTimeLimitYmd + startTimeLimitHms);
						// The bound is 1 followed by 13 zeros, so only 14-digit values pass. For
						// example, "20150526" with an empty time gives 20150526 and is rejected,
						// and a leading minus sign gives a negative number that is rejected too.
						if(startTimeLimit < 10000000000000l) { throw new Exception(); }
					}
					catch(Exception starte)
					{
						LogStatWin.openCheckMessage(shell, "분석범위(시작)의 입력값이 올바르지 않습니다."); return;
					}
				}
				
				final boolean isEndTimeLimit = buttonEndTime.getSelection();
				String endTimeLimitYmd = null, endTimeLimitHms = null;
				if(isEndTimeLimit)
				{
					endTimeLimitYmd = textEndTimeYmd.getText();
					endTimeLimitHms = textEndTimeHms.getText();
					try
					{
						endTimeLimit = Long.parseLong(endTimeLimitYmd + endTimeLimitHms);
						if(endTimeLimit < 10000000000000l) { throw new Exception(); }
					}
					catch(Exception ende)
					{
						LogStatWin.openCheckMessage(shell, "분석범위(종료)의 입력값이 올바르지 않습니다."); return;
					}
				}
				
				// Index 0 to 3 map to the four item positions above; the default branch only
				// covers an unexpected index such as -1.
				int sortIndex = comboSortType.getSelectionIndex();
				switch(sortIndex)
				{
					case 0:
						sortType = "request";
						break;
					case 1:
						sortType = "time";
						break;
					case 2:
						sortType = "name"; // page
						break;
					case 3:
						sortType = "error";
						break;
					default:
						sortType = "request";
				}
				
				final boolean isClientIPLimit = buttonIPLimit.getSelection();
				if(isClientIPLimit)
				{
					String clientIPLimitTmp = textIPLimit.getText();
					try
					{
						clientIPLimit = Integer.parseInt(clientIPLimitTmp);
						// Zero and negative values are rejected. Non-numbers throw and are caught.
						// The text limit keeps the input to at most three characters.
						if(clientIPLimit <= 0) { throw new Exception(); }
					}
					catch(Exception ipe)
					{
						LogStatWin.openCheckMessage(shell, "Client IP 갯수의 입력값이 올바르지 않습니다."); return;
					}
				}
				
				// Safe to index because the read-only combo was given a selection at setup. If no
				// string matches, resultType keeps its previous value.
				String resultTypeStr = comboResultType.getItem(comboResultType.getSelectionIndex());
				if(resultTypeStr.equals("TEXT"))
					resultType = LogStat.RESULT_TYPE_TEXT;
				else if(resultTypeStr.equals("HTML"))
					resultType = LogStat.RESULT_TYPE_HTML;
				else if(resultTypeStr.equals("EXCEL"))
					resultType = LogStat.RESULT_TYPE_EXCEL;
				
				final String resultFile = textResultFile.getText();
				// Only a blank path is rejected; whether the folder exists or is writable is left
				// to LogStat.
				if(resultFile == null || resultFile.trim().length() == 0)
				{
					LogStatWin.openCheckMessage(shell, "결과 출력경로 입력값이 올바르지 않습니다."); return;
				}
				
				String logTypeStr = comboLogType.getItem(comboLogType.getSelectionIndex());
				if(logTypeStr.equals("JEUS7"))
					logType = LogStat.LOG_TYPE_JEUS7;
				else if(logTypeStr.equals("JEUS6"))
					logType = LogStat.LOG_TYPE_JEUS6;
				else if(logTypeStr.equals("WebtoB"))
					logType = LogStat.LOG_TYPE_WEBTOB; 
				
				// A fresh LogStat per run, so nothing carries over from an earlier analysis except
				// the fields of this window.
				final LogStat stat = new LogStat();
				
				// Both buttons are locked during the run so a second analysis cannot start and
				// Exit cannot be pressed mid-run.
				buttonStartLogStat.setEnabled(false);
				buttonExit.setEnabled(false);
				
				// Runs the analysis on a worker thread while the UI keeps dispatching events
				Runnable longJob = new Runnable() 
				{
					// Set by the worker thread when stat() returns and read by the UI thread's
					// loop below.
					boolean done = false;
					
					public void run() 
					{
						// All setters run before init(), and init() before stat(); LogStat's state
						// depends on that order.
						Thread thread = new Thread(new Runnable() 
						{
							public void run() 
							{							
								stat.setSiteName(siteName);
								stat.setLogFileList(logFileList);
								if(isStartTimeLimit)
									stat.setStartTimeLimit(startTimeLimit);
								if(isEndTimeLimit)
									stat.setEndTimeLimit(endTimeLimit);
								if(isClientIPLimit)
									stat.setClientIPLimit(clientIPLimit);
								stat.setSortType(sortType);
								stat.setResultType(resultType);
								stat.setResultFile(resultFile);
								stat.setLogType(logType);
								
								stat.init();
								stat.stat();
								
								done = true;
								// Wakes a display.sleep() that is waiting, so the loop below
								// re-checks done at once instead of waiting for the next UI event.
								display.wake();
							}
						});
						thread.start();

						// A nested event loop on the UI thread keeps the window painting and
						// responding while the worker runs. It ends when the worker finishes or
						// when the user closes the window.
						while (!done && !shell.isDisposed()) 
						{
							if (!display.readAndDispatch()) display.sleep();
						}
					}
				};
				// showWhile runs longJob on the UI thread with a busy cursor, and returns only
				// after the nested loop above has ended.
				BusyIndicator.showWhile(display, longJob);
				// The window was closed during the analysis: its buttons are gone, and the main
				// loop ends the program.
				if(shell.isDisposed()) return;
				
				// Reached only when the shell survived, so the buttons still exist to be
				// re-enabled.
				buttonStartLogStat.setEnabled(true);
				buttonExit.setEnabled(true);
				
				// Elapsed time is in milliseconds and is divided by 1000 with integer division, so
				// 2500 ms shows as 2 seconds.
				LogStatWin.openOKMessage(shell, resultFile, stat.getTotalElapsedTime());
				
				// A separate top-level shell with a Browser filling it via FillLayout. It loads
				// LogStat's result path as its URL and is not tied to the main window's lifetime.
				Shell shellbrowser = new Shell(display);
			    shellbrowser.setLayout(new FillLayout());
				Browser browser = new Browser(shellbrowser, SWT.NONE);
				browser.setUrl(stat.getResultFilePath()); shellbrowser.setSize(900, 600);
				final Image browserImage = new Image(display,"jeus.ico");
				shellbrowser.setImage(browserImage);
				// The icon is released with its window, so each run's image is freed.
				shellbrowser.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent de) { browserImage.dispose(); }
				});
				shellbrowser.setText("분석결과 - " + stat.getResultFilePath()); 
			    shellbrowser.setLocation(100, 100); shellbrowser.open(); 
			}
		});
		
		// Disposing the shell ends the main loop below, which then runs the cleanup and exit.
		buttonExit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				shell.dispose();
			}
		});
		
		shell.open();
		
		// Main event loop; sleep() blocks until the next event or a wake().
		while (!shell.isDisposed()) 
		{
			if (!display.readAndDispatch()) display.sleep();
		}
		
		// The children were already disposed along with the shell, and dispose() on an
		// already-disposed widget returns without effect.
		labelSiteName.dispose(); labelSiteNameDesc.dispose(); textSiteName.dispose();
		labelFileList.dispose(); listFileList.dispose(); buttonFileAdd.dispose(); buttonFileDel.dispose();
		labelStartTime.dispose(); buttonStartTime.dispose(); 
		textStartTimeYmd.dispose(); labelStartTimeYmd.dispose(); textStartTimeHms.dispose(); labelStartTimeHms.dispose();
		labelEndTime.dispose(); buttonEndTime.dispose(); 
		textEndTimeYmd.dispose(); labelEndTimeYmd.dispose(); textEndTimeHms.dispose(); labelEndTimeHms.dispose();
		labelSortType.dispose(); labelSortTypeDesc.dispose(); comboSortType.dispose();
		labelIPLimit.dispose(); buttonIPLimit.dispose(); textIPLimit.dispose(); labelIPLimitDesc.dispose();
		labelLogType.dispose(); comboLogType.dispose();
		labelResultType.dispose(); comboResultType.dispose();
		labelResultFile.dispose(); textResultFile.dispose(); buttonResultFile.dispose();
		buttonStartLogStat.dispose(); buttonExit.dispose();
		// System.exit also ends a worker thread still running if the window was closed during an
		// analysis.
		labelDesc.dispose(); display.dispose(); System.exit(0);
	}
	
	/**
	 * Modal warning dialog; open() blocks until OK is pressed, and the caller then returns from
	 * the handler.
	 */
	public static void openCheckMessage(Shell shell, String message)
	{
		MessageBox messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
		messageBox.setText("입력값 확인"); messageBox.setMessage(message);
		messageBox.open();
	}
	
	/**
	 * Shows the elapsed time in whole seconds together with the result path the user entered.
	 */
	public static void openOKMessage(Shell shell, String resultFile, long lTotalElapsedTime)
	{
		MessageBox messageBox = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
		messageBox.setText("분석 완료"); messageBox.setMessage("로그 분석이 완료되었습니다.(" + (lTotalElapsedTime/1000) + " 초)" + "\n결과파일 : " + resultFile);
		messageBox.open();
	}
	
	/**
	 * Entry point; open() does not return normally because it ends with System.exit.
	 */
	public static void main(String[] args) 
	{
		LogStatWin win = new LogStatWin();
		win.open();
	}
}
