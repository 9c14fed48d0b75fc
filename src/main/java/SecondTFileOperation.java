/*
 * Runs an interactive console line editor entirely inside main, with all state held in local
 * variables that are reused from phase to phase. On the first run it writes a three-line "config"
 * file in the working directory and, on linux or unix, writes a launcher script, then stops
 * without editing. Later runs read "config" to build a config directory, create default "recent",
 * "main" and "current profile" files there if they are absent, and load the command strings,
 * bracket marks, colors and recent limit. The user then picks write, load, info or settings, and
 * write leads to a loop that edits file_list in memory until the exit command. Any failure while
 * reading the profile or "main" clears start_program, so the menu and editor are skipped.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.InputMismatchException;
import java.util.Scanner;

import lib.Bonus;

/**
 * Has no fields or other methods, so every value that the setup, menu and editor share lives in
 * main's locals.
 */
public class SecondTFileOperation {
    /**
     * Declared to throw Exception, so a FileNotFoundException from a Scanner or PrintWriter on a
     * missing or unwritable path leaves main at that point instead of being handled.
     */
    public static void main(String args[])throws Exception {

        System.out.println("welcome to Second T file operation program by QUORLAN.");
        // The editor compares typed input against these command strings with equals or
        // startsWith-style substring tests. They keep the placeholder " " until the profile is
        // read.
        String _save=" ";
        String _line=" ";
        String _down=" ";
        String _up=" ";
        String _exit=" ";
        String _show=" ";
        String _show_all=" ";
        String _down_max=" ";
        String _up_max=" ";
        String _reload=" ";
        String _del_last_lines=" ";
        String _del_lines=" ";
        String info_open=" ";
        String info_close=" ";
        // Once loaded, each color holds a full ANSI escape sequence such as ESC "[31m". Until then
        // it is " ", so the first-run prompts print without colors.
        String C_error = " ";
        String C_write = " ";
        String C_doing = " ";
        String C_warning = " ";
        String C_main = " ";
        String C_info = " ";
        // ANSI reset sequence, printed after highlighted lines and at the end so the terminal
        // returns to its normal colors.
        String C_reset = "\u001B[0m";
        String file_path=" ";
        String config_path = " ";
        String operation=" ";
        // file_list holds the lines being edited and file_lines their count. Each path that
        // resizes the array sets file_lines to the new length, so the two stay equal in write
        // mode.
        String[] file_list=new String[0];
        String[] backup_lines=new String[0];
        String system="n/a";
        // index, count and target are general scratch counters that are reused by the recent list,
        // the settings cycles and the editor commands, so each block sets them before use.
        int file_lines=0;
        int index=0;
        int count=0;
        int target=0;
        int old_lines=0;
        // Zero-based cursor into file_list. The value file_lines stands for the "new" slot after
        // the last line, and every editor command keeps the cursor from 0 to file_lines.
        int current_file_line=0;
        // Maximum number of entries that "recent" may hold before new paths stop being appended,
        // read from the second line of "main".
        int recent_limit=0;
        // Reused as the loop flag of several loops with opposite senses: in settings "commands"
        // true means keep going, while in "colors", "other" and the editor false means keep going.
        boolean write_ended=false;
        // Cleared whenever the chosen file cannot be used, so the recent update, load, write and
        // editor steps that test it are skipped.
        boolean do_action=true;
        // Loop flag for the first-run prompts, which repeat until an accepted answer clears it.
        boolean saving=true;
        boolean instant_write=false;
        // Cleared after the first-run setup or after a config read failure, so the program goes
        // straight to the end message.
        boolean start_program = true;
        // True when the config directory lies under the user's home directory, false when it is
        // taken from the root ("normal").
        boolean config_path_start = true;

        // Relative path, so "config" is looked up in the current working directory, and the
        // first-run check depends on where the program is started.
        File main_config_file=new File("config");
        File file=new File("/");
        Scanner scan=new Scanner(System.in);
        // Used only to read the recent-file number with nextInt, while every other prompt reads
        // whole lines through scan.
        Scanner scan_int=new Scanner(System.in);

        Bonus bonus=new Bonus();

        String write_temp=" ";
        String text=" ";


        // First-run setup. Creating the PrintWriter truncates or creates "config" at once, so the
        // file exists from here on and the setup is not repeated on the next run, which is why the
        // warning asks the user not to stop early.
        if (!main_config_file.exists()) {
            PrintWriter file_saver=new PrintWriter("config");
            do {
                System.out.println("\u001B[33mWARNING  DON'T END THIS PROGRAM BEFORE CONFIGURATION!!!" + C_reset);
                System.out.print("what's your system: ");
                write_temp = scan.nextLine();
                system=write_temp;
                if (write_temp.equals("linux") || write_temp.equals("windows") || write_temp.equals("mac os") || write_temp.equals("unix")){
                    file_saver.println(write_temp);
                    saving=false;
                }else{
                    System.out.println("wrong system.");
                }
            }while(saving);

            // On unix-like systems the write permissions on /usr/bin and on the working directory
            // are checked, and each failure is passed to bonus.mkError.
            if (system.equals("linux") || system.equals("unix") || system.equals("mac os")){
                file = new File("/usr/bin");
                if(!file.canWrite()){
                    bonus.mkError("you don't has premition to edit '/usr/bin' directory.");
                }

                file = null;
                file = new File(System.getProperty("user.dir"));

                if(!file.canWrite()){
                    bonus.mkError("you don't has premition to this program directory.");
                }
            }
            // Reset because the system loop left saving false, and the next prompt loop repeats
            // while it is true.
            saving=true;
            do{
                //setup
                if(write_temp.equals("windows")){
                    // write_temp still holds the system name accepted above, which picks the
                    // prompt wording.
                    System.out.print("write start of config path: normal or user: ");
                }else{
                    System.out.print("write start of config path: normal or home: ");
                }
                text = scan.nextLine();
                if (text.equals("normal") || text.equals("home") || text.equals("user")){
                    saving=false;
                    if (text.equals("normal")){
                        file_saver.println("n");
                        config_path_start = false;
                    }else{
                        file_saver.println("h");
                        config_path_start = true;
                    }
                }else{
                    System.out.println("wrong\u2026");
                }
            }while (saving);

            // The path entered next is later appended directly to a prefix and then to file names
            // such as "recent", so it needs a trailing separator, as the samples show.
            if (config_path_start){
                if (system.equals("windows")){
                    System.out.print("write config path, sample: '\\Documents\\Second T file operation\\': ");
                }else{
                    System.out.print("write config path, sample: '/.config/Second T file operation/': ");
                }
            }else{
                if (system.equals("windows")){
                    System.out.print("write config path, sample: 'C:\\users\\Second T file operation\\': ");
                }else{
                    System.out.println("write config path, sample: '/etc/Second T file operation/': ");
                }
            }
            write_temp=scan.nextLine();
            file_saver.println(write_temp);
            file_saver.close();
            file_saver = null;

            //start script
            if (system.equals("linux") || system.equals("unix")){
                // The launcher copies the template "linux & unix start". Its first six lines go
                // over unchanged, then a generated config line takes the place of the template's
                // seventh line, which is skipped, then the rest follows.
                file_saver=new PrintWriter("/bin/stfo");
                Scanner file_scan=null;
                file=new File("linux & unix start");
                file_scan=new Scanner(file);
                for (index=0;index<=5;index++){
                    write_temp = file_scan.nextLine();
                    file_saver.println(write_temp);
                }
                // A second Scanner on "config" skips the system and start lines and reads the path
                // line. With a home start it is prefixed by "~" so the shell resolves it against
                // the home directory.
                Scanner config_scan=new Scanner(main_config_file);
                config_scan.nextLine();
                config_scan.nextLine();
                if (config_path_start){
                    file_saver.println("config=\"~"+config_scan.nextLine()+"\"");
                }else{
                    file_saver.println("config=\""+config_scan.nextLine()+"\"");
                }

                // Skips the template's seventh line, which the generated config line replaces.
                file_scan.nextLine();
                while (file_scan.hasNext()){
                    write_temp = file_scan.nextLine();
                    file_saver.println(write_temp);
                }
                file_saver.close();
                // Marks the written launcher as executable so that it can be run as a command.
                new File("/bin/stfo").setExecutable(true);
            }

            if (system.equals("linux") || system.equals("unix")){
                System.out.println("now restart program with command '. stfo'");
            }else{
                System.out.println("now restart program.");
            }
            // Setup ends the run here, and the user restarts with the new configuration.
            start_program=false;
            file_saver=null;
        }
        Scanner main_config_scan=new Scanner(main_config_file);
        write_temp=main_config_scan.nextLine();
        system=write_temp;
        // On windows a "normal" start uses an empty prefix, so the stored path must be complete by
        // itself, while other systems prefix "/".
        if(system.equals("windows")){
            write_temp=main_config_scan.nextLine();
            if (write_temp.equals("n")){
                config_path_start=false;
                config_path = "";
            }else{
                config_path = System.getProperty("user.home");
                config_path_start=true;
            }
        }else{
            write_temp=main_config_scan.nextLine();
            if (write_temp.equals("n")){
                config_path_start=false;
                config_path = "/";
            }else{
                config_path = System.getProperty("user.home");
                config_path_start=true;
            }
        }
        // Builds the config directory. Example: home "/home/u" with stored path "/.config/stfo/"
        // gives "/home/u/.config/stfo/", and "recent" then resolves to
        // "/home/u/.config/stfo/recent".
        config_path=config_path+main_config_scan.nextLine();

        // Each config file name is joined to config_path without a separator, which relies on the
        // stored path ending with one.
        File profile_file=new File(config_path+"profiles");
        File recent_file=new File(config_path+"recent");
        File main_file=new File(config_path+"main");
        File current_profile_file=new File(config_path+"current profile");

        if (!recent_file.exists()){
            // mkdirs creates the whole path, including a directory named "recent" as the last
            // part. delete removes only that last directory, and createNewFile then makes the
            // empty file, so any missing parent directories are created. An IOException is
            // ignored.
            try{
                recent_file.mkdirs();
                recent_file.delete();
                recent_file.createNewFile();
            }catch (IOException e){
            }
        }

        // Default profile. The line order is fixed and must match the reads below and the
        // writes of settings "save": twelve command strings, info_open, info_close, then the codes
        // for error, write, progress, warning, default and info. By the names mapped in settings
        // "colors", errors start red (31), typed text green (32), progress aqua (36), warnings
        // yellow (33), default text 00 and info blue (34).
        if (!current_profile_file.exists()){
            // Written only when the profile is missing, so an existing profile with custom
            // commands is never replaced here.
            PrintWriter file_saver=null;
            file_saver=new PrintWriter(current_profile_file);
            //default profile
            file_saver.println("/save");
            file_saver.println("/l");
            file_saver.println("/d");
            file_saver.println("/u");
            file_saver.println("/exit");
            file_saver.println("/s");
            file_saver.println("/sa");
            file_saver.println("/dm");
            file_saver.println("/um");
            file_saver.println("/reload");
            file_saver.println("/dll");
            file_saver.println("/dl");
            file_saver.println("[");
            file_saver.println("]");
            file_saver.println("31");
            file_saver.println("32");
            file_saver.println("36");
            file_saver.println("33");
            file_saver.println("00");
            file_saver.println("34");
            file_saver.close();
        }

        // The first line of main is skipped when read, and only the second, the recent
        // limit, is used. Saving writes 0.1 back, so the layout stays the same.
        if (!main_file.exists()){
            // Two lines: a first value that is skipped on read, then the recent limit of 50.
            PrintWriter file_saver=null;
            file_saver=new PrintWriter(main_file);
            file_saver.println("0.1");
            file_saver.println("50");
            file_saver.close();
        }

        // Creates an empty "profiles" file if none exists, and leaves an existing one untouched.
        // An IOException is ignored.
        try{
            profile_file.createNewFile();
        }catch (IOException e){
        }

        // Reads the twenty profile lines in the fixed order written above. A missing line throws
        // NoSuchElementException, which the catch handles, leaving the rest of the values as " ".
        Scanner current_profile_scan=new Scanner(current_profile_file);
        try{
            _save=current_profile_scan.nextLine();
            _line=current_profile_scan.nextLine();
            _down=current_profile_scan.nextLine();
            _up=current_profile_scan.nextLine();
            _exit=current_profile_scan.nextLine();
            _show=current_profile_scan.nextLine();
            _show_all=current_profile_scan.nextLine();
            _down_max=current_profile_scan.nextLine();
            _up_max=current_profile_scan.nextLine();
            _reload=current_profile_scan.nextLine();
            _del_last_lines=current_profile_scan.nextLine();
            _del_lines=current_profile_scan.nextLine();
            info_open=current_profile_scan.nextLine();
            info_close=current_profile_scan.nextLine();
            // Each stored code is wrapped into an escape sequence, for example "31" becomes ESC
            // "[31m".
            C_error="\u001B["+current_profile_scan.nextLine()+"m";
            C_write ="\u001B["+current_profile_scan.nextLine()+"m";
            C_doing ="\u001B["+current_profile_scan.nextLine()+"m";
            C_warning ="\u001B["+current_profile_scan.nextLine()+"m";
            C_main ="\u001B["+current_profile_scan.nextLine()+"m";
            C_info ="\u001B["+current_profile_scan.nextLine()+"m";
        }catch (Exception e){
            // If the file exists, the user is told to fix or delete it. Otherwise an empty one is
            // created. Either way start_program is cleared, so nothing but the end message runs.
            try{
                if (current_profile_file.exists()){
                    System.out.println("found problem with configuration you can fix this or delete files with that problem (file with problem is 'current profile')");
                }else{
                    current_profile_file.createNewFile();
                }
                start_program=false;
            }catch (Exception e1){
            }
        }
        current_profile_scan=null;
        // current_profile_scan is reused to read "main". A missing second line or a non-number
        // there also clears start_program.
        try{
            current_profile_scan=new Scanner(main_file);
            current_profile_scan.nextLine();//skip first line
            text = current_profile_scan.nextLine();
            recent_limit=Integer.parseInt(text);
        }catch (Exception e){
            try{
                if (main_file.exists()){
                    System.out.println("found problem with configuration you can fix this or delete files with that problem (file with problem is 'main')");
                }else{
                    main_file.createNewFile();
                }
                start_program=false;
            }catch (Exception e1){
            }
        }

        //command arguments
        try{
            // With "-file", "--file" or "-f" followed by a path, the menu and the path prompt are
            // skipped and the file opens straight in write mode. With no arguments, args[0] throws
            // and the catch leaves the defaults.
            if (args[0].equals("-file") || args[0].equals("--file") || args[0].equals("-f")){
                instant_write=true;
                file_path=args[1];
                file=null;
                file=new File(args[1]);
                operation="write";
            }
        }catch(Exception e){
        }

        // The menu and every operation run only when setup has not just run and both config reads
        // succeeded.
        if (start_program){
            //write, load or setting input
            if (!instant_write){
                // The answer is lowercased, so "Write" and "WRITE" also match.
                System.out.print(C_main+"what you want to do: write, load, info or settings: "+C_write);
                operation = scan.nextLine();
                operation = operation.toLowerCase();
            }

            //run program
            if (operation.equals("write") || operation.equals("load") || operation.equals("write_new")){
                // "write_new" passes the test above, but only "load" and "write" have branches
                // below, so it gets the disabled message.
                if (!instant_write) {
                    System.out.print(C_main+"write file path, recent or exit: "+C_write);
                    file_path = scan.nextLine();
                    // A File is made from the raw answer first, and choosing "recent" replaces it
                    // with the stored path.
                    file=new File(file_path);//here for ('recent')

                    // "exit" only clears do_action, so the recent-file step below still counts
                    // entries but appends nothing.
                    if(file_path.equals("exit")){
                        do_action=false;
                    }

                    // Two passes over "recent": the first counts lines to size file_list, and the
                    // second fills it and prints each path with a 1-based number between the
                    // bracket marks.
                    if(file_path.equals("recent")){
                        Scanner recent_scan=new Scanner(recent_file);
                        System.out.println(C_main+"this is recent files:");
                        file_lines=0;
                        while (recent_scan.hasNext()){
                            file_lines++;
                            recent_scan.nextLine();
                        }
                        index = 0;
                        recent_scan=null;

                        //this is for next to write number input
                        recent_scan=new Scanner(recent_file);
                        file_list = new String[file_lines];
                        // count saves index, which is 0 here, so it can be restored after the
                        // printing loop has moved index past the list.
                        count=index;
                        while (recent_scan.hasNext()){
                            text = recent_scan.nextLine();
                            file_list[index] = text;
                            index++;
                            System.out.println(C_info + info_open+ index +info_close+" "+C_main+text);
                        }
                        index=count;

                        System.out.print(C_main + "write file number: " + C_write);
                        recent_scan = null;
                        try{
                            // Example: with three entries, typing 2 passes the range test, index
                            // becomes 1 and file_list[1] is opened.
                            index = scan_int.nextInt();
                        }catch (InputMismatchException e){
                            System.out.println(C_error+"wrong Input"+C_main);
                        }
                        // Entry n is stored at index n-1. After a non-number, index keeps the 0
                        // restored after the listing, so the input is rejected as 0.
                        if (index <= file_lines && index >= 1){
                            index--;
                            file=new File(file_list[index]);
                            file_path=file_list[index];
                            file_list = null;
                            file_lines = 0;
                        }else{
                            index--;
                            System.out.println(C_error+"wrong number."+C_main);
                            do_action = false;
                        }
                    }
                }

                //file finder
                if (do_action){
                    // An existing file must be readable and not a directory. A missing one is
                    // created only if the answer contains "yes".
                    if (file.exists()){
                        if (!file.canRead()){
                            do_action=false;
                            System.out.println(C_warning+"you don't has premition to read this '"+file_path+"' file / directory");
                        }
                        if (file.isDirectory()){
                            System.out.println(C_warning+"'"+file_path+"' is a directory."+C_main);
                            do_action=false;
                        }
                    }else{
                        System.out.print(C_warning+"file '"+file_path+"' not exists. create file? yes or no: "+C_write);
                        text=scan.nextLine();
                        if (text.contains("yes")){
                            try{
                                // Same mkdirs, delete and createNewFile sequence as for "recent",
                                // so the parent directories of a new file are created too.
                                file.mkdirs();
                                file.delete();
                                file.createNewFile();
                            }catch (IOException e){
                                System.out.println(C_error+"can't create file '"+file_path+"'"+C_main);
                                do_action = false;
                            }
                        }else{
                            do_action = false;
                        }
                    }
                }

                //file add to recent file
                file_lines = 0;
                // The file_lines count of "recent" decides whether the path can be appended. At
                // recent_limit entries nothing more is added, and paths are not checked for
                // duplicates. Example: with limit 50, a list of 49 gets a 50th entry, while a list
                // of 50 stays the same.
                Scanner recent_scan=new Scanner(recent_file);
                while (recent_scan.hasNext()){
                    file_lines++;
                    write_temp = recent_scan.nextLine();
                }
                // Nothing is recorded when the file could not be used, since do_action is then
                // false.
                if (file_lines < recent_limit && do_action){
                    recent_scan=null;
                    if (file_lines != 0){
                        recent_scan=new Scanner(recent_file);
                        file_list = new String[file_lines];
                        index = 0;
                        while (recent_scan.hasNext()){
                            text = recent_scan.nextLine();
                            file_list[index] = text;
                            index++;
                        }
                    }
                    current_file_line=0;
                    // Opening the PrintWriter truncates "recent", which is why the old entries
                    // were read into file_list first and are written back before the new path.
                    PrintWriter file_saver = new PrintWriter(config_path+"recent");
                    while (file_lines>current_file_line){
                        file_saver.println(file_list[current_file_line]);
                        current_file_line++;
                    }
                    file_saver.println(file_path);
                    file_saver.close();
                    file_saver = null;
                    current_file_line=0;
                    old_lines = 0;
                }
                // Reset because the write branch below counts lines by incrementing file_lines
                // from its current value.
                file_lines=0;
                file_list = null;

                // load prints the file's lines in the default color and does not enter the editor.
                if (operation.equals("load")){
                    if (do_action){
                        Scanner file_scan=new Scanner(file);
                        while (file_scan.hasNextLine()){
                            System.out.println(C_main+file_scan.nextLine());
                        }
                    }
                }else if (operation.equals("write")){
                    // write reads the file in two passes, one to count lines and size file_list
                    // and one to fill it. The editing loop itself runs later, from the "write"
                    // check below.
                    index=0;
                    count=0;
                    if (do_action){
                        Scanner file_scan=new Scanner(file);
                        while (file_scan.hasNextLine()){
                            text = file_scan.nextLine();
                            file_lines++;
                        }
                        text="";
                        old_lines = file_lines;
                        file_list = new String[file_lines];
                        file_scan = null;
                        file_scan = new Scanner(file);
                        while (file_scan.hasNextLine()){
                            file_list[index] = file_scan.nextLine();
                            index++;
                        }
                        index=0;
                    }
                }else{
                    System.out.println(C_info+"this function was disabled, if you want to know what is this, install first version of this program."+C_main);
                }
            }else if (operation.equals("info")){
                // Each help line shows the current command string followed by a fixed label
                // between the bracket marks, and the labels do not change when the commands are
                // changed.
                System.out.println(C_info+"program by QUORLAN, maked with intellij idea in java.");
                System.out.println(_save+" "+info_open+"/save"+info_close);
                System.out.println("saves your file.");
                System.out.println(_exit+" "+info_open+"/exit"+info_close);
                System.out.println("close program without saving.");
                System.out.println(_down+" "+info_open+"/down"+info_close);
                System.out.println("scrolls down one line.");
                System.out.println(_up+" "+info_open+"/up"+info_close);
                System.out.println("scrolls up one line.");
                System.out.println(_down_max+" "+info_open+"/down max"+info_close);
                System.out.println("scrolls to lowest line.");
                System.out.println(_up_max+" "+info_open+"/up max"+info_close);
                System.out.println("scrolls to highest line.");
                System.out.println(_show+" "+info_open+"/show"+info_close);
                System.out.println("show current line text.");
                System.out.println(_show+" "+info_open+"/show 4 12"+info_close);
                System.out.println("show lines from 4 to 12.");
                System.out.println(_show_all+" "+info_open+"/show all"+info_close);
                System.out.println("show all lines.");
                System.out.println(_reload+" "+info_open+"/reload"+info_close);
                System.out.println("reload file.");
                System.out.println(_del_last_lines+" "+info_open+"/del last lines 2"+info_close);
                System.out.println("delete 2 last lines.");
                System.out.println(_line+" "+info_open+"/line 38"+info_close);
                System.out.println("scrols to 38 line.");
                System.out.println(C_main);
            }else if (operation.equals("settings")){
                // Settings repeat until "exit". Changes stay in memory and reach the profile and
                // "main" only through "save".
                boolean settings_open=true;
                while(settings_open){
                    System.out.print(C_main+"what you want to change / do: "+"\u001B[31mc\u001B[32mo\u001B[33ml\u001B[34mo\u001B[35mr\u001B[36ms"+C_main+", "+"commands, other, exit or save: "+C_write);
                    text=scan.nextLine();
                    if(text.equals("commands")){
                        System.out.println(C_info+"don't write nothing and press enter to next command.");
                        System.out.println("write exit to back");
                        System.out.println("write info to show this messange");
                        System.out.println("write other value to change command to this value."+C_main);
                        // Cycles through eleven command slots with index 0 to 10 and wraps to 0.
                        // index is not reset here, so the cycle starts at whatever value the
                        // previous settings step left.
                        write_ended = true;
                        while(write_ended){
                            if (index==0){
                                System.out.print(C_main+_save+" "+info_open+"/save"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==1){
                                System.out.print(C_main+_exit+" "+info_open+"/exit"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==2){
                                System.out.print(C_main+_down+" "+info_open+"/down"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==3){
                                System.out.print(C_main+_up+" "+info_open+"/up"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==4){
                                System.out.print(C_main+_down_max+" "+info_open+"/down max"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==5){
                                System.out.print(C_main+_up_max+" "+info_open+"/up max"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==6){
                                System.out.print(C_main+_show+" "+info_open+"/show"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==7){
                                System.out.print(C_main+_show_all+" "+info_open+"/show all"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==8){
                                System.out.print(C_main+_line+" "+info_open+"/line"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else if (index==9){
                                System.out.print(C_main+_reload+" "+info_open+"/reload"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }else {
                                System.out.print(C_main+_del_last_lines+" "+info_open+"/del last lines"+info_close+": "+C_write);
                                write_temp = scan.nextLine();
                            }
                            // "exit", "test" and "info" are handled first. Empty input changes
                            // nothing, and any other text replaces the command of the current
                            // slot. Every input, "exit" included, then moves index on.
                            if (write_temp.equals("exit")){
                                write_ended = false;
                            }else if (write_temp.equals("test")){
                                System.out.println(_save);
                                System.out.println(_exit);
                                System.out.println(_down);
                                System.out.println(_up);
                                System.out.println(_down_max);
                                System.out.println(_up_max);
                                System.out.println(_show);
                                System.out.println(_show_all);
                                System.out.println(_line);
                                System.out.println(_reload);
                                System.out.println(_del_last_lines);
                            }else if (write_temp.equals("info")){
                                System.out.println(C_info+"write nothing and press enter to next command.");
                                System.out.println("write exit to back");
                                System.out.println("write info to show this messange");
                                System.out.println("write other value to change command to this value."+C_main);
                            }else if(!write_temp.equals("")){
                                if (index==0){
                                    _save=write_temp;
                                }else if (index==1){
                                    _exit=write_temp;
                                }else if (index==2){
                                    _down=write_temp;
                                }else if (index==3){
                                    _up=write_temp;
                                }else if (index==4){
                                    _down_max=write_temp;
                                }else if (index==5){
                                    _up_max=write_temp;
                                }else if (index==6){
                                    _show=write_temp;
                                }else if (index==7){
                                    _show_all=write_temp;
                                }else if (index==8){
                                    _line=write_temp;
                                }else if (index==9){
                                    _reload=write_temp;
                                }else{
                                    _del_last_lines=write_temp;
                                }
                            }
                            // Wraps after slot 10, the del-last-lines slot, back to the save slot.
                            if (index==10){
                                index=0;
                            }else{
                            index++;
                            }
                        }
                    }else if (text.equals("colors")){
                        // Edits the six colors in the order error, write, progress, warning,
                        // default and info, with index 0 to 5.
                        System.out.println(C_info+"write color name to change this.");
                        System.out.println("write exit to back");
                        System.out.println("write info to show this messange");
                        System.out.println("color from this: "+C_main+info_open+"\u001B[31mred"+C_main+info_close+", "+info_open+"\u001B[32mgreen"+C_main+info_close+", "+info_open+ "\u001B[33myellow"+C_main+info_close+", " +info_open+ "\u001B[34mblue"+C_main+info_close+", " +info_open+ "\u001B[35mmagenta"+C_main+info_close+", "+info_open+"\u001B[36maqua"+C_main+info_close+" or "+info_open+"\u001B[0mdefault"+C_main+info_close);

                        boolean reading_color=false;
                        write_ended=false;
                        reading_color=true;
                        index=0;
                        while (!write_ended){
                            // The inner loop repeats the prompt for the current slot until the
                            // input is a color name, "exit", "info" or empty. The outer loop then
                            // acts on that accepted input.
                            while (reading_color) {
                                if(index==0){
                                    System.out.print(info_open+C_error+"error"+C_main+info_close+": "+C_write);
                                }else if (index==1){
                                    System.out.print(info_open+C_write+"write"+C_main+info_close+": "+C_write);
                                }else if (index==2){
                                    System.out.print(info_open+C_doing+"progress"+C_main+info_close+": "+C_write);
                                }else if (index==3){
                                    System.out.print(info_open+C_warning+"warning"+C_main+info_close+": "+C_write);
                                }else if (index==4){
                                    System.out.print(info_open+C_main+"default"+C_main+info_close+": "+C_write);
                                }else{
                                    System.out.print(info_open+C_info+"info"+C_main+info_close+": "+C_write);
                                }
                                reading_color=true;
                                write_temp = scan.nextLine();
                                if ((write_temp.equals("red") || write_temp.equals("green") || write_temp.equals("yellow") || write_temp.equals("blue") || write_temp.equals("magenta") || write_temp.equals("aqua") || write_temp.equals("default") || write_temp.equals("exit")) || write_temp.equals("info") || write_temp.equals("")){
                                    reading_color = false;
                                }else{
                                    System.out.println(C_warning+"wrong color / operation"+C_main);
                                }
                            }
                            reading_color=true;
                            if (write_temp.equals("exit")){
                                write_ended=true;
                            }else if (write_temp.equals("info")){
                                System.out.println(C_info+"write color name to change this.");
                                System.out.println("write exit to back");
                                System.out.println("write info to show this messange");
                                System.out.println("color from this: "+C_main+info_open+"\u001B[31mred"+C_main+info_close+", "+info_open+"\u001B[32mgreen"+C_main+info_close+", "+info_open+ "\u001B[33myellow"+C_main+info_close+", " +info_open+ "\u001B[34mblue"+C_main+info_close+", " +info_open+ "\u001B[35mmagenta"+C_main+info_close+", "+info_open+"\u001B[36maqua"+C_main+info_close+" or "+info_open+"\u001B[0mdefault"+C_main+info_close);
                            }else if (write_temp.equals("")){
                                // Empty input moves to the next slot without a change, and after
                                // info (5) it wraps to error (0).
                                if (index>=5){
                                    index=0;
                                }else {
                                    index++;
                                }
                            }else if ((write_temp.equals("red") || write_temp.equals("green") || write_temp.equals("yellow") || write_temp.equals("blue") || write_temp.equals("magenta") || write_temp.equals("aqua") || write_temp.equals("default"))){
                                // Builds the same two-digit escape codes that the profile stores.
                                // "default" becomes "00" rather than "0", so that the
                                // two-character slice used by save still works.
                                if (write_temp.equals("default")){
                                    text="\u001B[00m";
                                }else if (write_temp.equals("red")){
                                    text="\u001B[31m";
                                }else if (write_temp.equals("green")){
                                    text="\u001B[32m";
                                }else if (write_temp.equals("yellow")){
                                    text="\u001B[33m";
                                }else if (write_temp.equals("blue")){
                                    text="\u001B[34m";
                                }else if (write_temp.equals("magenta")){
                                    text="\u001B[35m";
                                }else if (write_temp.equals("aqua")){
                                    text="\u001B[36m";
                                }
                                if (index==0){
                                    C_error=text;
                                }else if (index==1){
                                    C_write=text;
                                }else if (index==2){
                                    C_doing=text;
                                }else if (index==3){
                                    C_warning=text;
                                }else if (index==4){
                                    C_main=text;
                                }else{
                                    C_info=text;
                                }
                                // After a color is set, the cursor moves on to the next slot, the
                                // same way empty input does.
                                if (index>=5){
                                    index=0;
                                }else {
                                    index++;
                                }
                            }
                        }
                    }else if (text.equals("other")){
                        // Cycles through three values: recent limit (0), info open (1) and info
                        // close (2). The prompt for the next value is printed after the current
                        // input is handled.
                        System.out.println(C_info+"write exit to back");
                        System.out.println("write info to show this messenge");
                        System.out.println("write other value to change this");
                        System.out.println("write nothing to next value"+C_main);
                        System.out.print(C_main+"recent limit: "+C_write);
                        index=0;
                        write_ended=false;
                        while(!write_ended){
                            write_temp = scan.nextLine();
                            if(write_temp.equals("info")){
                                System.out.println(C_info+"write exit to back");
                                System.out.println("write info to show this messenge");
                                System.out.println("write other value to change this");
                                System.out.println("write nothing to next value"+C_main);
                                continue;
                            }else if (write_temp.equals("exit")){
                                write_ended=true;
                                continue;
                            }else if (index==0){
                                // Empty input keeps the current limit. A non-number throws
                                // NumberFormatException, which prints "wrong…", and index still
                                // moves on to info open.
                                try{
                                    if (!write_temp.equals("")){
                                        recent_limit = Integer.parseInt(write_temp);
                                    }
                                    System.out.print(C_main + info_open + "info open" + info_close + ": " + C_write);
                                }catch (Exception e){
                                    System.out.println(C_info+"wrong\u2026");
                                }

                            }else if (index==1){
                                if (!write_temp.equals("")){
                                    info_open=write_temp;
                                }
                                System.out.print(C_main + info_open + "info close" + info_close + ": " + C_write);
                            }else if (index==2){
                                if (!write_temp.equals("")){
                                    info_close=write_temp;
                                }
                                System.out.print(C_main+"recent limit: "+C_write);
                            }
                            if (index==2){
                                index=0;
                            }else{
                                index++;
                            }
                        }
                    }else if (text.equals("exit")){
                        settings_open=false;
                    }else if (text.equals("save")){
                        // Writes the profile in the order that the startup reads expect, then
                        // rewrites "main" with its two lines.
                        System.out.println(C_doing+"settings are saving..."+C_main);
                        PrintWriter file_saver=null;
                        // Uses the same line order as the default profile, so the profile reads
                        // line up.
                        file_saver=new PrintWriter(config_path+"current profile");
                        file_saver.println(_save);
                        file_saver.println(_line);
                        file_saver.println(_down);
                        file_saver.println(_up);
                        file_saver.println(_exit);
                        file_saver.println(_show);
                        file_saver.println(_show_all);
                        file_saver.println(_down_max);
                        file_saver.println(_up_max);
                        file_saver.println(_reload);
                        file_saver.println(_del_last_lines);
                        file_saver.println(_del_lines);
                        file_saver.println(info_open);
                        file_saver.println(info_close);
                        // Each color is held as ESC, "[", two digits, "m", so characters 2 and 3
                        // are the code that the profile stores and its read wraps again. This
                        // relies on every code being exactly two digits, which is why "default" is
                        // held as "00" rather than "0".
                        file_saver.println(C_error.substring(2,4));
                        file_saver.println(C_write.substring(2,4));
                        file_saver.println(C_doing.substring(2,4));
                        file_saver.println(C_warning.substring(2,4));
                        file_saver.println(C_main.substring(2,4));
                        file_saver.println(C_info.substring(2,4));
                        file_saver.close();
                        file_saver=null;

                        file_saver=new PrintWriter(main_file);
                        // Keeps the two-line layout of "main", since startup skips the first line
                        // and parses the second as the recent limit.
                        file_saver.println(0.1);
                        file_saver.println(recent_limit);
                        file_saver.close();
                        file_saver=null;
                        System.out.println(C_info+"settings saved."+C_main);
                    }else{
                        System.out.println(C_warning+"wrong\u2026"+C_main);
                    }
                }
            }else if (operation.equals("easter egg")){
                System.out.println(C_doing+"this is easter egg!!!");
            }else{
                System.out.println(C_error+"wrong operation"+C_main);
            }
        }
        //write
        if (start_program){
            // Runs only if start_program is set, the file passed the checks and the operation is
            // "write", which includes a start from the -file argument.
            if (do_action){
                if (operation.equals("write")){
                    System.out.println(C_info+"file '"+file_path+"' was opened"+C_main);
                    while (!write_ended){
                        // The prompt shows the 1-based number of the cursor line, or that number
                        // plus " new" when the cursor is on the slot after the last line.
                        index=current_file_line+1;
                        if (current_file_line < file_lines){
                            System.out.print(C_info+info_open+index+info_close+" "+C_write);
                        }else{
                            System.out.print(C_info+info_open+index+" new"+info_close+" "+C_write);
                        }
                        write_temp=scan.nextLine();
                        // Each input is tested against the commands with exact matches first. Exit
                        // leaves the loop without saving.
                        if (write_temp.equals(_exit)){//exit command
                            write_ended=true;
                        }else if (write_temp.equals(_save)){//save command
                            // Save rewrites file_path with all file_lines entries of file_list,
                            // replacing what the file held. If the file cannot be written, only a
                            // warning is printed.
                            if (file.canWrite()){
                                System.out.println(C_doing+"file is saving..."+C_main);
                                PrintWriter file_saver = new PrintWriter(file_path);
                                target = 0;
                                while (file_lines>target){
                                    file_saver.println(file_list[target]);
                                    target++;
                                }
                                file_saver.close();

                                file_saver=null;
                                System.out.println(C_info+"file saved."+C_main);
                            }else{
                                System.out.println(C_warning+"you don't has premition to save '"+file_path+"' file.");
                            }
                        }else if (((write_temp.length()>=_show.length() && !write_temp.substring(0,_show.length()).equals(_show)) || (write_temp.length()<_show.length() || write_temp.equals(_show_all)) || write_temp.equals(_save))) {//not a show command

                            // Inputs reach this branch unless they begin with the show string and
                            // are not the show-all or save command. With the defaults "/sa" stays
                            // here, while "/s 4 12" and also any plain text that begins with "/s"
                            // go to the show branches. Show all prints every line and marks the
                            // cursor line with ANSI inverse video, ESC "[7m".
                            if (write_temp.equals(_show_all)){
                                target=0;
                                while(file_lines>target){
                                    index=target+1;
                                    if (target==current_file_line){
                                        System.out.println(C_info+info_open+index+info_close+" "+C_main + "\u001B[7m" + file_list[target]+C_reset+C_write);
                                    }else{
                                        System.out.println(C_info+info_open+index+info_close+" "+C_main+file_list[target]+C_write);
                                    }
                                    target++;
                                }
                            }else{
                                // Example: a file of 3 lines with the cursor at 2 moves to 3, the
                                // "new" slot, without growing. A further down grows the array to 4
                                // lines, and the cursor becomes 4.
                                if (write_temp.equals(_down)){//down command
                                    // Moving down from the "new" slot grows the array by one. The
                                    // lines are copied to backup_lines and then into an array one
                                    // longer. The added slot holds an empty line.
                                    if (!(current_file_line<file_lines)) {
                                        target = 0;
                                        old_lines = file_lines;
                                        backup_lines = null;
                                        backup_lines = new String[file_lines];
                                        while (file_lines>target){
                                            backup_lines[target] = file_list[target];//backup
                                            target++;
                                        }
                                        file_lines++;
                                        target=0;
                                        file_list = null;
                                        file_list = new String[file_lines];
                                        while (old_lines > target) {
                                            file_list[target] = backup_lines[target];
                                            target++;
                                        }
                                        file_list[old_lines] = "";
                                    }
                                    // The cursor moves in both cases, so it ends at most at the
                                    // new file_lines.
                                    current_file_line++;
                                }else if (write_temp.equals(_down_max)){//down max command
                                    // Jumps to the last existing line, not to the "new" slot after
                                    // it. An empty file has only the "new" slot.
                                    current_file_line = Math.max(file_lines - 1, 0);
                                }else if (write_temp.equals(_up)){//up command

                                    if (current_file_line>0){
                                        current_file_line--;
                                    }

                                }else if (write_temp.equals(_up_max)){//up max command
                                    // Moves the cursor to the first line, which is 0 even for an
                                    // empty file.
                                    current_file_line = 0;
                                }else if(write_temp.length()>=_line.length() && write_temp.substring(0,_line.length()).equals(_line)){// line command
                                    if(write_temp.equals(_line) || _line.length()+1==write_temp.length()) {//wrong input
                                        System.out.println("wrong argument format");
                                    }else{
                                        boolean scanning=true;
                                        boolean before_number=true;
                                        boolean stop_on_digit=false;
                                        index=0;
                                        count=0;
                                        // count the digits of the number after the command
                                        while(scanning){
                                            // Walks the input one character at a time.
                                            // before_number records whether a digit has been seen,
                                            // and scanning stops at the first non-digit after a
                                            // digit, or when substring throws at the end of the
                                            // input. stop_on_digit is never set, so it does not
                                            // end the scan.
                                            try{
                                                if (write_temp.substring(index,index+1).equals("0") || write_temp.substring(index,index+1).equals("1") || write_temp.substring(index,index+1).equals("2") || write_temp.substring(index,index+1).equals("3") || write_temp.substring(index,index+1).equals("4") || write_temp.substring(index,index+1).equals("5") || write_temp.substring(index,index+1).equals("6") || write_temp.substring(index,index+1).equals("7") || write_temp.substring(index,index+1).equals("8") || write_temp.substring(index,index+1).equals("9")){
                                                    count++;
                                                    if(before_number){
                                                        before_number=false;
                                                    }
                                                    if(stop_on_digit){
                                                        scanning=false;
                                                    }
                                                }else{
                                                    if(!before_number){
                                                        scanning=false;
                                                    }
                                                }
                                                if(scanning){
                                                    index++;
                                                }
                                            }catch(Exception e){
                                                scanning=false;
                                            }
                                        }
                                        // The number is taken as the last count characters, so the
                                        // digits must end the input. Example with the default
                                        // "/l": "/l 38" gives count 2 and the substring "38", and
                                        // the cursor moves to index 37.
                                        // Without digits at the end, target is 0 and is rejected.
                                        try{
                                            target = Integer.parseInt(write_temp.substring(write_temp.length()-count));
                                        }catch (NumberFormatException e){
                                            target = 0;
                                        }
                                        index = target+1;
                                        count = current_file_line+1;
                                        // Accepted numbers are 1 to file_lines, and 1 is
                                        // file_list[0]. Only the cursor moves, also from the new
                                        // line.
                                        if (target>=1 && target<=file_lines){
                                            index--;
                                            current_file_line=target-1;
                                        }else{
                                            System.out.println(C_warning+"wrong number"+C_write);
                                        }
                                    }
                                }else if (write_temp.equals(_reload)){
                                    //count and read lines
                                    Scanner file_scan=null;
                                    // Reloads the file from disk, which replaces file_list and
                                    // drops any unsaved edits. Lines are counted by calling
                                    // nextLine until it throws, then read again into an array of
                                    // that size.
                                    file_scan=new Scanner(file);
                                    index=0;
                                    count=0;
                                    try{
                                        while(true){
                                            file_scan.nextLine();
                                            index++;
                                        }
                                    }catch (Exception e){
                                        // The count is taken when nextLine throws at the end of
                                        // the file, so index then equals the number of lines.
                                        file_lines=index;
                                    }
                                    //add to array
                                    file_scan=null;
                                    file_scan=new Scanner(file);
                                    file_list=null;
                                    file_list=new String[file_lines];
                                    try{
                                        while(true){
                                            file_list[count] = file_scan.nextLine();
                                            count++;
                                        }
                                    }catch (Exception e){
                                        // Pulls the cursor back if the file shrank. Example:
                                        // cursor 9 with a file that now has 5 lines gives cursor
                                        // 5, the "new" slot.
                                        if (file_lines<current_file_line){
                                            current_file_line=file_lines;
                                        }
                                    }
                                }else if (write_temp.length()>=_del_last_lines.length() && write_temp.substring(0,_del_last_lines.length()).equals(_del_last_lines)){
                                    if(write_temp.equals(_del_last_lines) || _del_last_lines.length()+1==write_temp.length()) {//wrong input
                                        System.out.println("wrong argument format");
                                    }else{
                                        // The count starts one character after the command. With
                                        // the default "/dll", "/dll 2" on a 10-line file keeps
                                        // lines 1 to 8. N must be from 1 to file_lines, and a
                                        // non-number counts as 0.
                                        try{
                                            index = Integer.parseInt(write_temp.substring(_del_last_lines.length()+1));
                                        }catch (NumberFormatException e){
                                            index = 0;
                                        }
                                        // The lines are copied to backup_lines, and then the first
                                        // file_lines minus N of them are copied into a shorter
                                        // array.
                                        if (index <= file_lines && index >= 1){
                                            backup_lines=null;
                                            backup_lines=new String[file_lines];
                                            for (count=0;count<file_lines;count++){
                                                backup_lines[count]=file_list[count];
                                            }
                                            file_lines = file_lines - index;
                                            file_list=null;
                                            file_list=new String[file_lines];
                                            for (count=0;count<file_lines;count++){
                                                file_list[count]=backup_lines[count];
                                            }
                                            // Example: with 10 lines and the cursor at 9, "/dll 2"
                                            // leaves 8 lines and the cursor becomes 8, the new
                                            // slot.
                                            current_file_line = Math.min(current_file_line, file_lines);
                                            System.out.println(C_info+info_open+index+" last lines deleted"+info_close+C_write);
                                        }else{
                                            System.out.println(C_warning+index+" is wrong number"+C_write);
                                        }
                                    }
                                }else{ //enter line. also add line

                                    //new text add to line
                                    if (current_file_line < file_lines){
                                        // On an existing line the typed text replaces it. On the
                                        // "new" slot the array grows by one and the text becomes
                                        // the added last line.
                                        file_list[current_file_line] = write_temp;
                                    }else{

                                        // Here the cursor equals file_lines, so after the growth
                                        // it indexes the new last slot. Example: 3 lines with the
                                        // cursor at 3 gives 4 lines, with the text in
                                        // file_list[3].
                                        target=0;
                                        old_lines=file_lines;
                                        backup_lines=null;
                                        backup_lines = new String[file_lines];
                                        while (file_lines>target){
                                            backup_lines[target] = file_list[target];//backup
                                            target++;
                                        }

                                        file_lines++;
                                        target=0;
                                        file_list = null;
                                        file_list = new String[file_lines];
                                        while (old_lines > target){
                                            file_list[target] = backup_lines[target];
                                            target++;
                                        }
                                        file_list[current_file_line] = write_temp;
                                    }
                                    // The cursor then moves down one, so lines can be entered one
                                    // after another. After an append it sits on the new slot
                                    // again.
                                    current_file_line++;
                                }
                            }
                        }else if ((write_temp.equals(_show) || _show.length()+1==write_temp.length())){
                            if(current_file_line<file_lines){
                                target=current_file_line+1;
                                System.out.println(C_main+info_open+target+info_close+" "+file_list[current_file_line]);
                            }else{
                                System.out.println(C_info+"can't show lowest line.");
                            }
                        }else{
                            //show range of lines
                            index = 0;
                            // The range form expects the show string, one separator character, the
                            // start number, one separator, then the end number.
                            boolean scanning=true;
                            boolean before_number=true;
                            boolean stop_on_digit=false;
                            // find the end of the first number
                            while(scanning && index<write_temp.length()){
                                // Unlike the line-number scan, this loop also stops at the end of
                                // the input through its index bound, so substring does not throw
                                // here.
                                if (write_temp.substring(index,index+1).equals("0") || write_temp.substring(index,index+1).equals("1") || write_temp.substring(index,index+1).equals("2") || write_temp.substring(index,index+1).equals("3") || write_temp.substring(index,index+1).equals("4") || write_temp.substring(index,index+1).equals("5") || write_temp.substring(index,index+1).equals("6") || write_temp.substring(index,index+1).equals("7") || write_temp.substring(index,index+1).equals("8") || write_temp.substring(index,index+1).equals("9")){
                                    if(before_number){
                                        before_number=false;
                                    }
                                    if(stop_on_digit){
                                        scanning=false;
                                    }
                                }else{
                                    if(!before_number){
                                        scanning=false;
                                    }
                                }
                                if(scanning){
                                    index++;
                                }
                            }
                            // Worked example with the default "/s": for "/s 4 12" the scan stops
                            // at index 4, the space after "4". The end number is read from index 5
                            // on ("12") and the start from index 3 to 4 ("4"). Both are then made
                            // 0-based, giving 3 and 11.
                            // Without two numbers, target is 0 and the range is rejected.
                            count=index;
                            // RuntimeException covers both NumberFormatException and an
                            // out-of-range substring. Only target is reset in the catch, and that
                            // 0 becomes -1 below.
                            try{
                                target = Integer.parseInt(write_temp.substring(count+1));
                                count = Integer.parseInt(write_temp.substring(_show.length()+1,count));
                            }catch (RuntimeException e){
                                target = 0;
                            }
                            count--;
                            target--;
                            // old_lines is reused as the loop position from the start line to the
                            // end line, inclusive.
                            old_lines = count;
                            // Lines are printed only if start <= end, start >= 0 and end <
                            // file_lines, all as 0-based indexes.
                            if (count<=target && count>=0 && target<file_lines){
                                // Prints each line with its 1-based number, and shows the cursor
                                // line in inverse video followed by the reset sequence.
                                while (target >= old_lines){
                                    index=old_lines+1;
                                    if(old_lines==current_file_line){
                                        System.out.println(C_info+info_open+index+info_close+" "+C_main + "\u001B[7m" + file_list[old_lines]+C_reset);
                                    }else{
                                        System.out.println(C_info+info_open+index+info_close+" "+C_main+file_list[old_lines]);
                                    }
                                    old_lines++;
                                }
                            }else{
                                System.out.println(C_warning+"wrong numbers"+C_main);
                            }
                        }
                    }
                }
            }
        }

        //exit
        System.out.println(C_info+"Second T file operation program ended."+C_reset);
    }
}
