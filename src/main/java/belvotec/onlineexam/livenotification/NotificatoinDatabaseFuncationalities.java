package belvotec.onlineexam.livenotification;

//NewsFeed Database functionalities
public class NotificatoinDatabaseFuncationalities 
{

}
