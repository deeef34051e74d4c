/*
 * Plain holder for one workout record with every value kept as a string. StatAdapter parses date
 * as milliseconds, time_exercises as seconds and difficulty as an integer.
 */
package healthy.body;

public class Stat
{
    public String date;
    public String com_name;
    public String done_exercises;
    public String time_exercises;
    public String difficulty;
  	
   	public Stat()
   	{
   		super();
   	}
   	
   	public Stat(String date, String com_name, String done_exercises, String time_exercises, String difficulty)
   	{
   		super();
   		this.date = date;
   		this.com_name = com_name;
   		this.done_exercises = done_exercises;
   		this.time_exercises = time_exercises;
   		this.difficulty = difficulty;
   	}
}
